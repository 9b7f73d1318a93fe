/*
 * Builds ValidateRule objects with localized messages, reading strings from the Context an
 * implementer supplies. Each factory pairs a rule name with its parameter, such as a length or a
 * regex pattern, and with the message shown when the rule fails.
 */
package com.valmebex.mobpay.base

import android.content.Context
import android.util.Patterns
import com.valmebex.mobpay.R
import com.valmebex.mobpay.model.ValidateRule

interface ValidationContext {

    fun getContext(): Context

    fun getString(stringRes: Int, arg: Int? = null): String {
        // Any non-null arg, 0 included, is formatted into the string. Only a null arg selects the
        // plain getString.
        return arg?.let {
            getContext().getString(stringRes, it)
        } ?: getContext().getString(stringRes)
    }

    fun requiredRule(): ValidateRule {
        return ValidateRule(
            rule = "required",
            message = getString(R.string.required_field),
            required = "true"
        )
    }

    fun minLengthRule(length: Int): ValidateRule {
        return ValidateRule(rule = "minLength", message = getString(R.string.min_length_should_be_d, length), minLength = length)
    }

    fun maxLengthRule(length: Int): ValidateRule {
        return ValidateRule(
            rule = "maxLength",
            message = getString(R.string.max_length_should_be_d, length),
            maxLength = length
        )
    }

    fun phoneRule(): ValidateRule {
        return ValidateRule(
            rule = "pattern",
            message = getString(R.string.invalid_korean_phone_error_message),
            pattern = "010[\\s-]?\\d{4}[\\s-]?\\d{4}"
        )
    }

    fun emailRule(): ValidateRule {
        return ValidateRule(
            rule = "pattern",
            message = getString(R.string.invalid_email),
            pattern = Patterns.EMAIL_ADDRESS.pattern()
        )
    }

}
