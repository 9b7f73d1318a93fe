/*
 * Shows the app-lock settings, with a PIN switch, a change-PIN button and a biometric-unlock
 * switch. Switch changes go to the PinLockManager presenter, which calls back the view methods to
 * enable, hide or check controls and to open PinLockManageActivity. The action for that screen is
 * passed as a "type" extra. presenter.refresh() runs on every resume, so the presenter re-applies
 * the current state each time the screen returns to the foreground.
 */
package com.valmebex.mobpay.activity.applock

import android.os.Build
import android.os.Bundle
import android.text.Layout
import app.navigation.startActivity
import app.view.setVisibleIf
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityAppLockPreferencesBinding
import dagger.Lazy
import javax.inject.Inject

class AppLockPreferencesActivity : BaseMvpActivity<AppLockPreferencesView, PinLockManager>(), AppLockPreferencesView {

    /**
     * Dagger Lazy, so the presenter is created only when createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: Lazy<PinLockManager>
    private lateinit var binding: ActivityAppLockPreferencesBinding

    /**
     * Every navigation here opens PinLockManageActivity, and the "type" extra names the action.
     */
    private fun launchPinLock(type: String) {
        startActivity(PinLockManageActivity::class) { putExtra("type", type) }
    }

    public override fun injectDependencies() {
        app.presenterComponent.injectAppLockPreferencesActivity(this)
    }

    override fun createPresenter(): PinLockManager {
        return presenterProvider.get()
    }



    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityAppLockPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(R.string.pin_lock)
        setupToolbar()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Inter-word justification exists only from API 29 (Q), hence the version check.
            binding.description.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

        // Tapping the row clicks the switch, which toggles it and fires its checked listener.
        binding.pinRow.setOnClickListener {
            binding.pinSwitch.performClick()
        }

        // Setting isChecked in code, as setPinChecked does, also fires this listener when the
        // state changes, so the presenter is notified again.
        binding.pinSwitch.setOnCheckedChangeListener { _, enabled ->
            presenter.setPinEnabled(enabled)
        }

        binding.buttonChangePin.setOnClickListener {
            navigateChangePin()
        }
        // Same row-to-switch forwarding as the PIN row.
        binding.buttonBiometricUnlock.setOnClickListener {
            binding.biometricUnlockSwitch.performClick()
        }

        // Like the PIN switch, a change made in code through setBiometricChecked also reaches
        // setBiometricEnabled.
        binding.biometricUnlockSwitch.setOnCheckedChangeListener { _, enabled ->
            presenter.setBiometricEnabled(enabled)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including after PinLockManageActivity closes.
        presenter.refresh()
    }

    override fun disableChangePin() {
        binding.buttonChangePin.isEnabled = false
    }

    override fun enableChangePin() {
        binding.buttonChangePin.isEnabled = true
    }

    override fun enableBiometricOptions() {
        binding.buttonBiometricUnlock.isEnabled = true
        binding.biometricUnlockSwitch.isEnabled = true
    }

    override fun disableBiometricOptions() {
        binding.buttonBiometricUnlock.isEnabled = false
        binding.biometricUnlockSwitch.isEnabled = false
    }

    override fun setBiometricOptionsVisible(visible: Boolean) {
        binding.buttonBiometricUnlock.setVisibleIf(visible)
        binding.biometricUnlockSwitch.setVisibleIf(visible)
        // The divider is shown or hidden together with the biometric row.
        binding.divider4.setVisibleIf(visible)
    }

    override fun navigateEnableBiometric() {
        launchPinLock("enable_biometric")
    }

    override fun navigateDisableBiometric() {
        launchPinLock("disable_biometric")
    }

    override fun navigateEnablePin() {
        // Sends the same extra that launchPinLock would send.
        startActivity(PinLockManageActivity::class) { putExtra("type", "enable_pin") }
    }

    override fun navigateDisablePin() {
        launchPinLock("disable_pin")
    }

    override fun setBiometricChecked(checked: Boolean) {
        binding.biometricUnlockSwitch.isChecked = checked
    }

    fun navigateChangePin() {
        launchPinLock("change_pin")
    }

    override fun setPinChecked(checked: Boolean) {
        binding.pinSwitch.isChecked = checked
    }

    /**
     * The activity serves as its own view.
     */
    override fun createView(): AppLockPreferencesView {
        return this
    }
}
