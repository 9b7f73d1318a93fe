/*
 * Describes a country read from JSON, with its flag, number pattern, prefix and name, plus two
 * optional flags.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("id") val id: Long,
    @SerializedName("flag") val flag: String,
    @SerializedName("pattern") val pattern: String,
    @SerializedName("prefix") val prefix: String,
    @SerializedName("name") val name: String,
    @SerializedName("is_dialpad_default") val isDialpadDefault: Boolean? = false,
    @SerializedName("is_local") val isLocal: Boolean? = false
)
