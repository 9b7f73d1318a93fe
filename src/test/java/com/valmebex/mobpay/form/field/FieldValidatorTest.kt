/*
 * Runs FieldValidator on single FormFields and records what it reports to its view. check builds a
 * field from a value, a type and rules, attaches a recording view, binds the field, validates it
 * and returns the field's valid flag. Every onValid and showError call is appended to shown in
 * order, so one list traces the reports across several checks.
 */
package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.model.ValidateRule
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldValidatorTest {
    /**
     * Shared by every check call in a test and kept in call order. Null messages are kept as well.
     */
    private val shown = mutableListOf<String?>()

    private val recorder = object : ValidationView {
        override fun setEditable(editable: Boolean) {}
        override fun onValid() { shown += "valid" }
        override fun showError(message: String?) { shown += message }
    }

    private fun check(value: String?, type: FieldType, vararg rules: ValidateRule, hidden: Boolean = false): Boolean? {
        val field = FormField(value = value, type = type, hidden = hidden, validateRules = rules.toList())
        // The calls run attach, bind, validate, so the view is attached before validation and its
        // reports reach shown.
        object : FieldValidator<ValidationView>() { override fun setUp() {} }.apply {
            attachView(recorder)
            bindField(field)
            validate()
        }
        return field.valid
    }

    @Test
    fun rulesRunInOrderAndTheFirstFailureIsShown() {
        val required = ValidateRule(rule = "required", required = "true", message = "empty")
        val short = ValidateRule(rule = "minLength", minLength = 3, message = "short")
        // " " fails required, so blank counts as empty. Only "empty" is recorded, not "short",
        // because checking stops at the first failure.
        assertEquals(false, check(" ", FieldType.STRING, required, short))
        assertEquals(false, check("12", FieldType.STRING, required, short))
        // Three characters pass both rules, and onValid records "valid".
        assertEquals(true, check("123", FieldType.STRING, required, short))
        assertEquals(listOf("empty", "short", "valid"), shown)
        // Required only when the flag is the string "true"; hidden fields always pass.
        assertEquals(true, check("", FieldType.STRING, ValidateRule(rule = "required", required = "false")))
        assertEquals(true, check("", FieldType.STRING, required, hidden = true))
    }

    @Test
    fun numbersAreIntsForNumberFieldsAndDecimalsOtherwise() {
        val max = ValidateRule(rule = "max", max = 100)
        // For a NUMBER field, "12.5" isn't read as an int and fails max 100. A DECIMAL field reads
        // it as 12.5 and passes.
        assertEquals(false, check("12.5", FieldType.NUMBER, max))
        assertEquals(true, check("12.5", FieldType.DECIMAL, max))
        // Text that isn't a number fails a numeric rule instead of being skipped.
        assertEquals(false, check("abc", FieldType.DECIMAL, ValidateRule(rule = "min", min = 1)))
        // A pattern that does not compile is skipped.
        assertEquals(true, check("x", FieldType.STRING, ValidateRule(rule = "pattern", pattern = "(")))
        // A pattern must match the whole value: "12a" fails "\d+" even though it starts with
        // digits.
        assertEquals(false, check("12a", FieldType.STRING, ValidateRule(rule = "pattern", pattern = "\\d+")))
    }
}
