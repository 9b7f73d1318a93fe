package com.valmebex.mobpay.model

/**
 * What ProfileRepository publishes: isRemoteData is true once the profile came from the server,
 * false for the copy cached in the preferences.
 */
data class ProfileUpdateInfo(
    val isLoggedIn: Boolean,
    val isRemoteData: Boolean,
    val profile: Profile
)
