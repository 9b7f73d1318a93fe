package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * An option of an OPTION field; choosing it shows its own sub-fields, if any.
 */
data class FormOption(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("fields") val fields: List<FormField>? = null
)
