/*
 * Checks the rule builders of ValidationContext through an implementation that hands them the
 * Robolectric application as their Context. Each builder returns a ValidateRule that carries its
 * rule name, its parameter and a message with the parameter filled in. The phone and email rules
 * also carry regex patterns, which are compiled and matched here.
 */
package com.valmebex.mobpay.base

import android.content.Context
import com.valmebex.mobpay.model.ValidateRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidationContextTest {
    private val rules = object : ValidationContext {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun everyRuleCarriesItsNameAndAMessage() {
        val required = rules.requiredRule()
        assertEquals(ValidateRule.REQUIRED, required.rule)
        // The required flag is the string "true", not a boolean.
        assertEquals("true", required.required)
        assertEquals("This field is required", required.message)

        val minLength = rules.minLengthRule(15)
        assertEquals(ValidateRule.MIN_LENGTH, minLength.rule)
        assertEquals("At least 15 characters", minLength.message)

        assertEquals("At most 50 characters", rules.maxLengthRule(50).message)
    }

    @Test
    fun phoneAndEmailPatterns() {
        // The pattern accepts 010 numbers with or without dashes and refuses another prefix such
        // as 011.
        val phone = rules.phoneRule().pattern!!.toRegex()
        assertTrue(phone.matches("010-1234-5678"))
        assertTrue(phone.matches("01012345678"))
        assertFalse(phone.matches("011-1234-5678"))

        val email = rules.emailRule().pattern!!.toRegex()
        assertTrue(email.matches("kim@payapp.example"))
        // An address with nothing after the @ is refused.
        assertFalse(email.matches("kim@"))
    }
}
