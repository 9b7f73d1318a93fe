/*
 * Validates one bound form field against its list of rules and reports the outcome to the attached
 * view. bindField must run before validate, selectPrefix or updateValue, because the field is
 * lateinit and reading it earlier throws. validate walks the rules in list order, stops at the
 * first failure and shows that rule's message, and calls onValid only when no rule failed.
 */
package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.model.FormPrefix
import com.valmebex.mobpay.model.ValidateRule
import app.mvp.BasePresenter
import java.util.regex.PatternSyntaxException

abstract class FieldValidator<V : ValidationView> : BasePresenter<V>() {
    protected lateinit var field: FormField

    abstract fun setUp()

    /**
     * Only the exact text "true" enforces the rule; a null or whitespace-only value then fails.
     */
    private fun checkRequired(rule: ValidateRule) =
        if (rule.required != "true") true else field.value.orEmpty().isNotBlank()

    /**
     * NUMBER fields compare as Int and others as Double; an unparsable value falls back to the
     * type's maximum, so with max 100 both "150" and "abc" fail.
     */
    private fun checkMax(rule: ValidateRule) =
        if (rule.max == null) true
        else if (field.type == FieldType.NUMBER)
            (field.value?.trim()?.toIntOrNull() ?: Int.MAX_VALUE) <= rule.max
        else (field.value?.trim()?.toDoubleOrNull() ?: Double.MAX_VALUE) <= rule.max

    /**
     * Mirror of checkMax: unparsable input falls back to the lowest value, so it fails any min
     * above that.
     */
    private fun checkMin(rule: ValidateRule) =
        if (rule.min == null) true
        else if (field.type == FieldType.NUMBER)
            (field.value?.trim()?.toIntOrNull() ?: Int.MIN_VALUE) >= rule.min
        else (field.value?.trim()?.toDoubleOrNull() ?: -Double.MAX_VALUE) >= rule.min

    private fun checkMinLength(rule: ValidateRule) =
        if (rule.minLength == null) true else field.value.orEmpty().trim().length >= rule.minLength

    private fun checkMaxLength(rule: ValidateRule) =
        if (rule.maxLength == null) true else field.value.orEmpty().trim().length <= rule.maxLength

    /**
     * The whole trimmed value must match, so the pattern \d{4} rejects "12345"; a pattern that
     * does not compile lets the field pass.
     */
    private fun checkPattern(rule: ValidateRule): Boolean {
        return if (rule.pattern == null) true else try {
            val pattern = rule.pattern?.toRegex()
            pattern?.matches(field.value.orEmpty().trim()) ?: true
        } catch (e: PatternSyntaxException) {
            /* Pattern is not valid. Skipping validation */
            true
        }
    }

    open fun validate() {
        // Reset first so an earlier failure does not carry over; hidden fields skip every rule and
        // end valid.
        field.valid = true

        if (field.hidden != true) {
            for (rule in field.validateRules ?: emptyList()) {
                // Unknown rule names count as passed.
                field.valid = when (rule.rule) {
                    "min" -> checkMin(rule)
                    "max" -> checkMax(rule)
                    "required" -> checkRequired(rule)
                    "minLength" -> checkMinLength(rule)
                    "maxLength" -> checkMaxLength(rule)
                    "pattern" -> checkPattern(rule)
                    else -> true
                }

                if (field.valid != true) {
                    view?.showError(rule.message)
                    break
                }
            }
        }

        if (field.valid == true) {
            view?.onValid()
        }
    }

    fun bindField(field: FormField) {
        this.field = field
    }

    fun selectPrefix(prefix: FormPrefix?) {
        field.selectedPrefix = prefix
    }

    fun updateValue(value: String) {
        field.value = value
    }
}
