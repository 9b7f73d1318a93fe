package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A filled payment form, handed between screens as JSON. The withdraw amounts are the server's
 * split of the payment into bank, balance and bonus parts.
 */
data class PaymentForm(
    @SerializedName("serviceId") val serviceId: Long? = null,
    @SerializedName("serviceName") val serviceName: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("fields") val fields: List<FormField> = emptyList(),
    @SerializedName("amountChargeInput") var amountChargeInput: BigDecimal? = null,
    @SerializedName("amountChargeLabel") val amountChargeLabel: String? = null,
    @SerializedName("selectedCurrency") val selectedCurrency: String = "",
    @SerializedName("amountWithdrawInput") val amountWithdrawInput: BigDecimal? = null,
    @SerializedName("amountWithdrawLabel") val amountWithdrawLabel: String? = null,
    @SerializedName("chargeCurrency") val chargeCurrency: String? = null,
    @SerializedName("usedBonus") var usedBonus: BigDecimal? = null,
    @SerializedName("bonusPercent") val bonusPercent: BigDecimal? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("shouldUseBonus") var shouldUseBonus: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("providerLogo") var providerLogo: String? = null,
    @SerializedName("bankWithdrawAmount") var bankWithdrawAmount: BigDecimal? = null,
    @SerializedName("balanceWithdrawAmount") var balanceWithdrawAmount: BigDecimal? = null,
    @SerializedName("bonusWithdrawAmount") var bonusWithdrawAmount: BigDecimal? = null
)
