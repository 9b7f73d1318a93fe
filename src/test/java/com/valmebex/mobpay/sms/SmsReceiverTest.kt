/*
 * Feeds SmsReceiver a successful SMS Retriever broadcast and collects the codes it passes to its
 * callback. The code is made of the digits before the message's first dot, joined across spaces.
 * Without a dot, all the digits are used, and a message without digits gives no callback.
 */
package com.valmebex.mobpay.sms

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {
    private fun receive(message: String): List<String> {
        val codes = mutableListOf<String>()
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        // The callback runs inside onReceive, so codes is already filled when it returns.
        SmsReceiver { codes += it }.onReceive(RuntimeEnvironment.getApplication(), intent)
        return codes
    }

    @Test
    fun theCodeIsTheDigitsBeforeTheFirstDot() {
        // The digits after the first dot, such as the 3, are ignored, which gives 123456.
        assertEquals(listOf("123456"), receive("<#> Code 123 456. Valid 3 minutes. FA+9qCX9VSu"))
    }

    @Test
    fun aMessageWithoutADotStillGivesItsDigits() {
        assertEquals(listOf("4321"), receive("<#> Your code 4321"))
        // With no digits at all, the callback is never called.
        assertEquals(emptyList<String>(), receive("<#> no code here"))
    }
}
