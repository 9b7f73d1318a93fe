package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A service of a provider with its form. type is PAYMENT, PAYMENT_DIRECT, CHECK or GET_INFO. The
 * amounts, currency and bonus choice are filled in on the screen before the form is submitted.
 */
data class PaymentProviderService(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("fields") val fields: List<FormField> = emptyList(),
    @SerializedName("serviceCurrency") val serviceCurrency: String? = null,
    @SerializedName("percentBonus") val percentBonus: BigDecimal? = null,
    @SerializedName("amountChargeLabel") val amountChargeLabel: String? = null,
    @SerializedName("amountWithdrawLabel") val amountWithdrawLabel: String? = null,
    @SerializedName("isSelected") var isSelected: Boolean? = false,
    @SerializedName("useBonus") var useBonus: Boolean? = false,
    @SerializedName("useBonusAmount") var useBonusAmount: BigInteger? = null,
    @SerializedName("amountChargeInput") var amountChargeInput: BigDecimal? = null,
    @SerializedName("amountWithdrawInput") var amountWithdrawInput: BigDecimal? = null,
    @SerializedName("selectedCurrency") var selectedCurrency: String? = null,
    @Transient var amountValid: Boolean? = null
) {
    /**
     * Null until the entered amounts have been checked.
     */
    fun isAmountValid(): Boolean? = amountValid
}
