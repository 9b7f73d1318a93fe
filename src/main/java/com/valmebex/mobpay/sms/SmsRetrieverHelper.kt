/*
 * Ties SMS Retriever to an activity. startListening starts retrieval and registers an SmsReceiver
 * restricted to senders holding SEND_PERMISSION; stopListening unregisters it.
 */
package com.valmebex.mobpay.sms

import android.app.Activity
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever

class SmsRetrieverHelper(private val activity: Activity,
                         private val listener: (code: String) -> Unit) {

    private var receiver: SmsReceiver? = null

    fun startListening() {
        SmsRetriever.getClient(activity).startSmsRetriever()
        // A second startListening replaces this reference, so stopListening unregisters only the
        // latest receiver.
        receiver = SmsReceiver(listener)
        val filter = IntentFilter()
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        activity.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null)
    }

    fun stopListening() {
        try {
            // Returns before any start; the field is not cleared, so a repeated stop reaches the
            // catch below.
            val currentReceiver = receiver ?: return
            activity.unregisterReceiver(currentReceiver)
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered
        }
    }
}
