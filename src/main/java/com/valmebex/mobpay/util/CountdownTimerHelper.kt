package com.valmebex.mobpay.util

import android.os.CountDownTimer

class CountdownTimerHelper {
    private var timer: CountDownTimer? = null

    interface TimerListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    /**
     * Only one timer runs at a time. Starting again cancels the previous timer, so its listener
     * gets no further ticks.
     */
    fun start(totalTimeMs: Long, listener: TimerListener) {
        // Cancel existing timer if running
        timer?.cancel()

        // Create and start new timer
        timer = TimerTickAdapter(listener, totalTimeMs)
        timer?.start()
    }

    fun cancel() {
        timer?.cancel()
    }
}
