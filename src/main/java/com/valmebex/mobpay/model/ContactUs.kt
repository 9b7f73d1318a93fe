/*
 * Describes contact details for one language code: a title, a phone number and a list of social
 * links.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class ContactUs(
    @SerializedName("lang_code") val langCode: String,
    @SerializedName("title") val title: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("social") val social: List<ContactUsSocial>
)
