package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT profile/me. A null encodedAvatar keeps the current picture; a null bankId keeps the
 * current bank.
 */
data class ProfileUpdateBody(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("defaultAddressId") val defaultAddressId: Long?,
    @SerializedName("email") val email: String?,
    @SerializedName("gender") val gender: String,
    @SerializedName("encodedAvatar") val encodedAvatar: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("bankId") val bankId: String?
)
