/*
 * Forwards each once-a-second tick and the final finish of an Android CountDownTimer to a
 * CountdownTimerHelper.TimerListener.
 */
package com.valmebex.mobpay.util

import android.os.CountDownTimer

class TimerTickAdapter  (private val listener: CountdownTimerHelper.TimerListener, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        listener.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener.onFinish()
    }
}
