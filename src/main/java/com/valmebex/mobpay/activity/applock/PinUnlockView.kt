/*
 * What AppLockMonitor asks of the lock screen: a biometric prompt, a wrong-PIN notice and
 * unlocking.
 */
package com.valmebex.mobpay.activity.applock

import app.mvp.BaseView

interface PinUnlockView : BaseView {
    fun showBiometricPrompt()
    fun showWrongPin()
    fun unlock()
}
