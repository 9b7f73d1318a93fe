/*
 * Runs the phone-number login screen: it fills the field with a fixed prefix and input mask, and
 * sends the typed number to LoginPresenter when the keyboard's done action or the login button is
 * used. The presenter reports back through the LoginView methods, which toggle the loading state,
 * show errors or open VerifyActivity. VerifyActivity is started through an activity result
 * launcher. Only an OK result ends this screen, passing OK back to its own caller.
 */
package com.valmebex.mobpay.activity.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.navigation.startActivity
import app.view.hide
import app.view.show
import app.view.underline
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.BrowserActivity
import com.valmebex.mobpay.activity.auth.verify.VerifyActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.binding.ActivityLoginBinding
import com.redmadrobot.inputmask.MaskedTextChangedListener
import javax.inject.Inject

/**
 * Acts as both the MVP host and the LoginView, so createView hands the presenter this same
 * instance.
 */
class LoginActivity : BaseMvpActivity<LoginView, LoginPresenter>(), LoginView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<LoginPresenter>

    private lateinit var binding: ActivityLoginBinding
    /**
     * True when the screen was started by a link, which decides whether MainActivity is brought
     * forward after a successful verification.
     */
    private var isOpenedFromUrl = false

    /**
     * Registered in a property initializer so the launcher exists before the activity reaches
     * STARTED, which the AndroidX result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(result)
        }

    override fun injectDependencies() {
        app.presenterComponent.injectLoginActivity(this)
    }

    override fun createPresenter(): LoginPresenter {
        // The Lazy provider lets injection finish first and builds the presenter only when the
        // base class asks for it.
        return presenterProvider.get()
    }

    override fun createView(): LoginView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing data URI becomes an empty string through orEmpty, so a normal launch gives
        // false instead of failing on null.
        isOpenedFromUrl = intent.data?.toString().orEmpty().isNotBlank()

        // Setup phone number formatting
        binding.phoneInput.setText("010-")
        // Places the cursor after the four-character prefix so typing continues after it rather
        // than in front of it.
        binding.phoneInput.setSelection(4)
        // The mask keeps the fixed prefix and groups the rest into two blocks of four digits.
        binding.phoneInput.addTextChangedListener(
            MaskedTextChangedListener(
                "010-[0000]-[0000]",
                false,
                binding.phoneInput,
                null,
                null
            )
        )

        // Submit on the keyboard's done action
        binding.phoneInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        // Underline footer links
        binding.termsView.underline()
        binding.privacyView.underline()

        // Click listeners
        binding.termsView.setOnClickListener { view -> openTermsPage(view) }
        binding.privacyView.setOnClickListener { view ->  openPrivacyPage(view)}
        binding.buttonLogin.setOnClickListener { view -> onLoginButtonClick(view) }
    }

    /**
     * Touches not consumed by a child view hide the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        hideKeyboard()
        return super.onTouchEvent(event)
    }

    /**
     * Returns true only for the done action, so other editor actions keep their default handling.
     */
    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndSubmit()
            handled = true
        }
        return handled
    }

    private fun openTermsPage(v: View) {
        // Both footer links open the same browser screen and differ only in the page extra.
        startActivity(BrowserActivity::class) {
            apply {
                putExtra("type", "type_api_page")
                putExtra("page", "page_terms")
            }
        }
    }

    private fun openPrivacyPage(v: View) {
        startActivity(BrowserActivity::class) {
            apply {
                putExtra("type", "type_api_page")
                putExtra("page", "page_privacy_policy")
            }
        }
    }

    private fun onLoginButtonClick(v: View) {
        validateAndSubmit()
    }

    /**
     * Reads the formatted text as displayed, including the prefix and dashes; validation and digit
     * stripping happen in the presenter.
     */
    private fun validateAndSubmit() {
        val phoneNumber = binding.phoneInput.text.toString()
        // The keyboard is hidden only when the presenter started a request, so it stays open for
        // the user to fix an invalid number.
        if (presenter.submitPhone(phoneNumber)) {
            hideKeyboard()
        }
    }

    override fun showPhoneError(resId: Int) {
        binding.phoneInputLayout.error = getString(resId)
    }

    override fun clearPhoneError() {
        // Turning errors off on the layout removes the message set by showPhoneError.
        binding.phoneInputLayout.isErrorEnabled = false
    }

    override fun showLoading() {
        // Disabling the input while loading stops the number from changing during a request.
        binding.buttonLogin.hide()
        binding.progressBar.show()
        binding.phoneInput.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressBar.hide()
        binding.buttonLogin.show()
        binding.phoneInput.isEnabled = true
    }

    override fun showNetworkError() {
        showNoInternetError()
    }

    override fun showErrorMessage(resId: Int) {
        showMessageRes(resId)
    }

    override fun navigateToVerify(phoneNumber: String) {
        val intent = Intent(this, VerifyActivity::class.java)
        intent.putExtra("phone", phoneNumber)
        activityResultLauncher.launch(intent)
    }

    /**
     * Handle the result from the verification flow:
     * - On success, report OK to the caller, reopen the main activity if
     *   this screen was opened from a link, and finish
     * - Otherwise, do nothing and keep login activity visible
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The result is set before finish so the screen that opened this one receives OK.
            setResult(Activity.RESULT_OK)
            if (isOpenedFromUrl) {
                startActivity(MainActivity::class) {
                    // This flag brings a MainActivity already in the task to the front instead of
                    // stacking a new one on top.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            }
            finish()
        }
    }

}
