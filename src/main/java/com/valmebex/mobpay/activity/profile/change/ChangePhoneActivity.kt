/*
 * Runs a two-step phone change: the user enters a number, requests a code, then submits it.
 * PhoneChangePresenter drives each step through the PhoneChangeView callbacks. showResendCountdown
 * switches the layout to the code step, and enableResend switches it back. While the screen is
 * resumed, an SMS listener fills in a received code and submits it.
 */
package com.valmebex.mobpay.activity.profile.change

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ChangePhoneBinding
import com.valmebex.mobpay.sms.SmsRetrieverHelper
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.Lazy
import javax.inject.Inject

class ChangePhoneActivity : BaseMvpActivity<PhoneChangeView, PhoneChangePresenter>(), PhoneChangeView {
    /**
     * Wrapped in Lazy so the presenter is built only when createPresenter calls get.
     */
    @Inject
    lateinit var presenterProvider: Lazy<PhoneChangePresenter>

    private lateinit var binding: ChangePhoneBinding

    private var smsReceiver: SmsRetrieverHelper? = null

    override fun createView(): PhoneChangeView {
        return this
    }

    override fun createPresenter() = presenterProvider.get()

    override fun getCodeInput() = binding.codeInput.text.toString()

    override fun getPhoneInput() = binding.phoneInput.getText().toString()

    override fun showPhoneError(messageRes: Int) {
        binding.phoneInputLayout.setError(getString(messageRes))
    }

    override fun clearPhoneError() {
        binding.phoneInputLayout.setError(null)
        binding.phoneInputLayout.isErrorEnabled = false
    }

    override fun showCodeError(messageRes: Int) {
        binding.codeInputLayout.setError(getString(messageRes))
    }

    override fun showError(messageRes: Int) = showMessageRes(messageRes)

    override fun injectDependencies() {
        app.presenterComponent.injectChangePhoneActivity(this)
    }

    override fun close() = finish()

    override fun setCountdownText(timer: String) {
        binding.timerView.text = timer
    }

    override fun showResendCountdown() {
        binding.phoneInputLayout.hide()
        binding.buttonSendCode.hide()
        binding.descriptionView.hide()
        binding.codeInputLayout.show()
        binding.buttonChangePhone.show()
    }

    /**
     * The buttons stay hidden while a request runs, so another request cannot be started
     * meanwhile.
     */
    override fun showProgress() {
        binding.progressBar.show()
        binding.buttonContainer.hide()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
        binding.buttonContainer.show()
    }

    override fun enableResend() {
        binding.phoneInputLayout.show()
        binding.buttonSendCode.show()
        binding.descriptionView.show()
        binding.codeInputLayout.hide()
        binding.buttonChangePhone.hide()
    }

    override fun onBackPressed() {
        // When stopResendTimer returns true, the press is consumed and the screen stays open. Only
        // false falls through to the default back handling.
        if (!presenter.stopResendTimer()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        setTitle(getString(R.string.change_phone))

        // The field starts with the fixed prefix, and the cursor is placed at index 4, just past
        // the prefix's four characters.
        binding.phoneInput.setText("010-")
        binding.phoneInput.setSelection(4)

        // The mask keeps the prefix and accepts two groups of four digits, separated by a hyphen.
        binding.phoneInput.addTextChangedListener(
            MaskedTextChangedListener("010-[0000]-[0000]", false, binding.phoneInput, null, null))

        binding.phoneInput.setOnEditorActionListener(this::onEditorAction)

        binding.buttonSendCode.setOnClickListener(this::onSendCodeClick)
        binding.buttonChangePhone.setOnClickListener(this::onChangeClick)

        requireLogin()
    }

    private fun onChangeClick(view: View) {
        presenter.submitCode()
    }

    private fun onSendCodeClick(view: View) {
        presenter.requestPhoneCode()
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's done action requests a code like the send button and reports the event
        // handled. Other actions return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.requestPhoneCode()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Listening stops whenever the screen leaves the foreground, so a code that arrives then
        // is not filled in.
        smsReceiver?.stopListening()
    }

    override fun onResume() {
        super.onResume()
        // Fill in the code received by SMS and submit it right away
        smsReceiver = SmsRetrieverHelper(this) { code ->
            binding.codeInput.setText(code)
            presenter.submitCode()
        }
        // Replaces any helper from an earlier resume, which was already stopped in onPause.
        smsReceiver?.startListening()
    }
}
