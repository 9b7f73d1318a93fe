/*
 * Handles SMS Retriever broadcasts and passes a one-time code taken from the received message to
 * the listener.
 */
package com.valmebex.mobpay.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsReceiver(private val listener: (code: String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras ?: return
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val status = bundle[SmsRetriever.EXTRA_STATUS] as Status
            // Any other status, such as a timeout, ends without calling the listener.
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                // Get SMS message contents
                val message: String = bundle[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                // Extract one-time code from the message and pass it to the listener
                val smsCode = PhoneNumberFormatter.stripNonDigits(
                    message.substringBefore("."))
                // Only the text before the first period is passed to stripNonDigits, or the whole
                // message when there is none. For "Code 4821. Do not share", "Code 4821" is
                // passed. A blank result means the listener is not called.
                if (smsCode.isNotBlank()) {
                    listener(smsCode)
                }
            }
        }
    }
}
