/*
 * Describes a user's profile for Gson to convert to and from JSON, tying each property to the key
 * in its SerializedName; the default address reuses the Address type from the market model
 * package.
 */
package com.valmebex.mobpay.model

import com.valmebex.mobile.market.model.Address
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * the object with it, leaving null, zero or false in any property whose key the JSON omits.
 */
data class Profile(
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null,
    @SerializedName("nationality")
    var nationality: String? = null,
    @SerializedName("defaultAddress")
    var defaultAddress: Address? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("avatarUrl")
    var avatarUrl: String? = null,
    @SerializedName("balance")
    var balance: Int = 0,
    @SerializedName("bonus")
    var bonus: Int = 0,
    @SerializedName("accountNumber")
    var accountNumber: String? = null,
    @SerializedName("isPhoneVerified")
    val isPhoneVerified: Boolean?= false,
    @SerializedName("bankName")
    var bankName: String? = null,
    @SerializedName("bankCode")
    var bankCode: String? = null,
    @SerializedName("bonuses")
    var bonuses: List<Bonus>? = null
)
