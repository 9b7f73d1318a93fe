/*
 * Runs the PIN steps as a small state machine. start picks the first step from the type, each
 * submit checks the entry against the current step, and showStep prompts for the step it lands on.
 * Actions that need only the current PIN finish right after it is verified. A new PIN must pass
 * the length check and the confirmation before setPin, and finish applies the change and closes
 * the view.
 */
package com.valmebex.mobpay.activity.applock

import app.mvp.BasePresenter
import com.valmebex.mobpay.R
import com.valmebex.mobpay.lock.AppLockManager

/**
 * Presenter of PinLockManageActivity. The type decides the steps: the current PIN first (except
 * when a PIN is set for the first time), then a new PIN and its confirmation where one is set.
 */
class PinUnlockManager(private val appLocker: AppLockManager) : BasePresenter<PinLockManageView>() {

    private var type = ""
    private var step = STEP_CURRENT
    /**
     * Holds the first entry of a new PIN until the confirmation is compared with it.
     */
    private var newPin = ""

    fun start(type: String) {
        this.type = type
        // Only enable_pin skips verifying the current PIN; every other type, known or not, starts
        // there.
        step = if (type == "enable_pin") STEP_NEW else STEP_CURRENT
        showStep()
    }

    fun submit(pin: String) {
        when (step) {
            STEP_CURRENT -> {
                if (!appLocker.verifyPin(pin)) {
                    view?.showPinError(R.string.pin_wrong)
                    return
                }
                // Only change_pin moves on to a new PIN. An unknown type stays on this step after
                // a correct PIN and prompts again.
                when (type) {
                    "change_pin" -> step = STEP_NEW
                    "disable_pin" -> finish { appLocker.setPin(null) }
                    "enable_biometric" -> finish { appLocker.enableBiometric() }
                    "disable_biometric" -> finish { appLocker.disableBiometric() }
                }
            }
            STEP_NEW -> {
                // Only the length is checked: exactly 4 characters, so "123" or "12345" is refused
                // and the same step repeats.
                if (pin.length != PIN_LENGTH) {
                    view?.showPinError(R.string.pin_length_error)
                    return
                }
                newPin = pin
                step = STEP_CONFIRM
            }
            STEP_CONFIRM -> {
                if (pin != newPin) {
                    view?.showPinError(R.string.pin_mismatch)
                    // A mismatch goes back to entering a new PIN, so both entries start over.
                    step = STEP_NEW
                } else {
                    finish { appLocker.setPin(pin) }
                }
            }
        }
        // After finish the step is STEP_DONE, for which showStep shows no prompt.
        showStep()
    }

    private fun finish(change: () -> Unit) {
        change()
        // The change runs before close, so the caller's result always comes after the stored state
        // has changed.
        step = STEP_DONE
        view?.close()
    }

    private fun showStep() {
        when (step) {
            STEP_CURRENT -> view?.showPrompt(R.string.pin_enter_current)
            STEP_NEW -> view?.showPrompt(R.string.pin_enter_new)
            STEP_CONFIRM -> view?.showPrompt(R.string.pin_confirm_new)
        }
    }

    companion object {
        private const val PIN_LENGTH = 4
        private const val STEP_CURRENT = 0
        private const val STEP_NEW = 1
        private const val STEP_CONFIRM = 2
        private const val STEP_DONE = 3
    }
}
