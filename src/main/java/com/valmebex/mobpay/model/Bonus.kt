package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One of the profile's bonuses, e.g. type PROFILE_BONUS not yet granted.
 */
data class Bonus(
    @SerializedName("type") val type: String? = null,
    @SerializedName("granted") val granted: Boolean? = null,
    @SerializedName("amount") val amount: BigDecimal? = null
)
