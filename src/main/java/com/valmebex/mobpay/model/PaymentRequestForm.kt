/*
 * Holds the body of a payment request, and Gson maps each property to the JSON key given in its
 * SerializedName annotation.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Amounts are BigDecimal so decimal values stay exact; the properties with defaults can be left
 * out when building the form, and client is sent as its fixed default string unless one is passed
 * in.
 */
data class PaymentRequestForm(
    @SerializedName("serviceId")
    val serviceId: Long,
    @SerializedName("fields")
    var fields: List<FieldBody> = emptyList(),
    @SerializedName("amountWithdraw")
    val amountWithdraw: BigDecimal,
    @SerializedName("amountCharge")
    val amountCharge: BigDecimal,
    @SerializedName("selectedCurrency")
    val selectedCurrency: String,
    @SerializedName("usedBonus")
    var usedBonus: BigDecimal = BigDecimal.ZERO,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("shouldUseBonus")
    var shouldUseBonus: Boolean? = false,
    @SerializedName("card")
    var card: CardInfo? = null,
    @SerializedName("client")
    val client: String = "mA5.5.7"
)
