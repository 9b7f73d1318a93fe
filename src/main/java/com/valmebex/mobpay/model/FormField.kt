package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * One field of a server or local form. value is what is sent; displayValue is what a picker or
 * option field shows for it. Every argument has a default, so Gson keeps them for absent keys.
 */
data class FormField(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("hint") val hint: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("type") val type: FieldType? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("displayValue") var displayValue: String? = null,
    @SerializedName("hidden") var hidden: Boolean? = false,
    @SerializedName("editable") val editable: Boolean? = true,
    @SerializedName("clearEnabled") val clearEnabled: Boolean? = false,
    @SerializedName("pickAction") val pickAction: String? = null,
    @SerializedName("required") val required: Boolean? = false,
    @SerializedName("isSelfContained") val isSelfContained: Boolean? = false,
    @SerializedName("mask") val mask: String? = null,
    @SerializedName("options") val options: List<FormOption>? = null,
    @SerializedName("isOptionsSearchable") val isOptionsSearchable: Boolean? = false,
    @SerializedName("validateRules") var validateRules: List<ValidateRule>? = null,
    @SerializedName("valid") var valid: Boolean? = null,
    @SerializedName("prefixes") val prefixes: List<FormPrefix>? = null,
    @SerializedName("selectedPrefix") var selectedPrefix: FormPrefix? = null
) {
    /**
     * The entry kept in a submitted form: options, prefixes and rules dropped, and a field without a shown
     * text shows its value.
     */
    fun simplify(): FormField =
        copy(displayValue = displayValue ?: value, options = null, validateRules = null, prefixes = null)
}
