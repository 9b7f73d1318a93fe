/*
 * Holds one input validation rule as read by Gson: a rule name, a message and optional limits, all
 * nullable with null defaults, so keys missing from the JSON stay null. The companion constants
 * repeat the JSON key names of the matching fields.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateRule(
    @SerializedName("rule") val rule: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("required") val required: String? = null,
    @SerializedName("pattern") val pattern: String? = null,
    @SerializedName("minLength") val minLength: Int? = null,
    @SerializedName("maxLength") val maxLength: Int? = null,
    @SerializedName("min") val min: Int? = null,
    @SerializedName("max") val max: Int? = null
): Serializable {
    companion object {
        const val REQUIRED = "required"
        const val MIN = "min"
        const val MAX = "max"
        const val PATTERN = "pattern"
        const val MIN_LENGTH = "minLength"
        const val MAX_LENGTH = "maxLength"
    }
}
