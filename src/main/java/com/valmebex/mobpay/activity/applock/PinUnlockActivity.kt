/*
 * Lock screen backed by AppLockMonitor. The typed PIN goes to unlock, and start may open a
 * biometric prompt whose success also reaches the presenter. Either way ends in unlock, which
 * finishes this activity so the screen beneath shows again.
 */
package com.valmebex.mobpay.activity.applock

import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityPinBinding
import dagger.Lazy
import javax.inject.Inject

/**
 * Lock screen that AppLockManager opens over a locked app. Back leaves the app instead of passing
 * the lock.
 */
class PinUnlockActivity : BaseMvpActivity<PinUnlockView, AppLockMonitor>(), PinUnlockView {

    @Inject
    lateinit var presenterProvider: Lazy<AppLockMonitor>
    private lateinit var binding: ActivityPinBinding

    override fun injectDependencies() {
        app.presenterComponent.injectPinUnlockActivity(this)
    }

    override fun createPresenter(): AppLockMonitor = presenterProvider.get()

    override fun createView(): PinUnlockView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.pin_lock)
        binding.promptView.setText(R.string.pin_enter_current)
        binding.buttonSubmit.setOnClickListener {
            presenter.unlock(binding.pinInput.text.toString())
        }
        // start runs after the layout and the submit button are set up, so the PIN field still
        // works if the biometric prompt is dismissed.
        presenter.start()
    }

    override fun showBiometricPrompt() {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Only success is handled; failed attempts and errors such as cancelling leave the
                // PIN field as the way in.
                presenter.onBiometricSuccess()
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.pin_lock))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
        // The callback runs on the main executor, so the presenter and view calls happen on the UI
        // thread.
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback).authenticate(promptInfo)
    }

    override fun showWrongPin() {
        binding.pinInput.setText("")
        binding.pinInput.error = getString(R.string.pin_wrong)
    }

    override fun unlock() {
        finish()
    }

    override fun onBackPressed() {
        // Moving the task back keeps this activity on top, so the lock is still there when the app
        // returns.
        moveTaskToBack(true)
    }
}
