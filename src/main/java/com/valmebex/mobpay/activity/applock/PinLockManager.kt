package com.valmebex.mobpay.activity.applock

import app.mvp.BasePresenter
import com.valmebex.mobpay.lock.AppLockManager

/**
 * Presenter of the app lock settings. A switch only asks for a change; PinLockManageActivity makes
 * it, and refresh shows the stored state again.
 */
class PinLockManager(private val appLocker: AppLockManager) : BasePresenter<AppLockPreferencesView>() {

    // Set while refresh writes the switches, whose listeners call back into this presenter.
    private var refreshing = false

    fun refresh() {
        val pinEnabled = appLocker.isLockEnabled
        refreshing = true
        view?.setPinChecked(pinEnabled)
        view?.setBiometricChecked(pinEnabled && appLocker.isBiometricLockActive)
        refreshing = false
        if (pinEnabled) {
            view?.enableChangePin()
            view?.enableBiometricOptions()
        } else {
            view?.disableChangePin()
            view?.disableBiometricOptions()
        }
        view?.setBiometricOptionsVisible(appLocker.isBiometricAvailable)
    }

    fun setPinEnabled(enabled: Boolean) {
        if (refreshing || enabled == appLocker.isLockEnabled) return
        if (enabled) view?.navigateEnablePin() else view?.navigateDisablePin()
    }

    fun setBiometricEnabled(enabled: Boolean) {
        if (refreshing || enabled == appLocker.isBiometricLockActive) return
        if (enabled) view?.navigateEnableBiometric() else view?.navigateDisableBiometric()
    }
}
