/*
 * Holds how a checked payment splits across balance, bonus and bank withdrawals, plus the amount
 * charged, as read from JSON by Gson.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CheckPaymentResult(
    @SerializedName("balanceWithdraw") val balanceWithdraw: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("bonusWithdraw") val bonusWithdraw: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("bankWithdraw") val bankWithdraw: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("amountCharge") val amountCharge: BigDecimal? = null
)
