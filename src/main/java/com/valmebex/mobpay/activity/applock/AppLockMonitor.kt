package com.valmebex.mobpay.activity.applock

import app.mvp.BasePresenter
import com.valmebex.mobpay.lock.AppLockManager

/**
 * Presenter of the lock screen: the stored PIN, or biometrics where they are turned on, unlock it.
 */
class AppLockMonitor(private val appLocker: AppLockManager) : BasePresenter<PinUnlockView>() {

    fun start() {
        if (appLocker.isBiometricLockActive) view?.showBiometricPrompt()
    }

    fun unlock(pin: String) {
        if (appLocker.verifyPin(pin)) view?.unlock() else view?.showWrongPin()
    }

    fun onBiometricSuccess() {
        appLocker.markUserActive()
        view?.unlock()
    }
}
