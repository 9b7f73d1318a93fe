/*
 * A field's prefix choice; equal labels make equal prefixes.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class FormPrefix(
    @SerializedName("label") val label: String? = null
)
