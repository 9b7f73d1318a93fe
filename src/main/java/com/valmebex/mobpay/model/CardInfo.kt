package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Card data sent under "card" in PaymentRequestForm; birthDate is yyMMdd.
 */
data class CardInfo(
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("expYear") val expYear: String?,
    @SerializedName("expMonth") val expMonth: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("birthDate") val birthDate: String?
)
