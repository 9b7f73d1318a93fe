/*
 * Settings screen contract driven by PinLockManager: it sets the PIN and biometric switches,
 * enables or hides their options, and opens the screens that make a change.
 */
package com.valmebex.mobpay.activity.applock

import app.mvp.BaseView

interface AppLockPreferencesView : BaseView {
    fun setPinChecked(checked: Boolean)
    fun setBiometricChecked(checked: Boolean)
    fun enableChangePin()
    fun disableChangePin()
    fun enableBiometricOptions()
    fun disableBiometricOptions()
    fun setBiometricOptionsVisible(visible: Boolean)
    fun navigateEnablePin()
    fun navigateDisablePin()
    fun navigateEnableBiometric()
    fun navigateDisableBiometric()
}
