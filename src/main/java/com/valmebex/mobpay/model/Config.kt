/*
 * Holds app configuration read from JSON: a version code and several bonus amounts, each property
 * tied to its JSON key by SerializedName.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Config(
    @SerializedName("android_version_code") val versionCode: Int = 0,
    @SerializedName("hanpass_sign_up_bonus") val hanpassSignUpBonus: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("hanpass_bank_registration_bonus") val hanpassBankRegistrationBonus: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("hanpass_transfer_bonus") val hanpassTransferBonus: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("bonus_threshold") val minMileageThreshold: BigDecimal? = null,
    @SerializedName("virtual_bank_bonus") val bankBonus: BigDecimal?,
)
