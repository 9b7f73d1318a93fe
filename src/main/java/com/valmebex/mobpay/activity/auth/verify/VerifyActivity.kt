/*
 * Shows the code-entry screen for the phone number passed in the intent and hands each
 * verification attempt to the presenter. Attempts come from the button and from an SMS code picked
 * up while the screen is resumed. The presenter drives the screen back through the VerifyView
 * methods: loading state, countdown text, errors, the profile bonus screen, and finishing with
 * RESULT_OK. The SMS listener is created in onResume and stopped in onPause. finish stops the
 * timer and disposes any pending request before the activity closes.
 */
package com.valmebex.mobpay.activity.auth.verify

import android.os.Bundle
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.profile.ProfileEditActivity
import com.valmebex.mobpay.binding.ActivityVerifyBinding
import com.valmebex.mobpay.sms.SmsRetrieverHelper
import app.navigation.startActivity
import app.view.hide
import app.view.show
import dagger.Lazy
import java.math.BigDecimal
import javax.inject.Inject

class VerifyActivity : BaseMvpActivity<VerifyView, VerifyPresenter>(), VerifyView {

    override fun injectDependencies() = app.presenterComponent.injectVerifyActivity(this)

    @Inject
    lateinit var presenterProvider: Lazy<VerifyPresenter>

    override fun createPresenter(): VerifyPresenter = presenterProvider.get()

    private lateinit var binding: ActivityVerifyBinding
    override fun createView(): VerifyView = this

    var phone: String = ""
        private set
    private var smsReceiver: SmsRetrieverHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        title = ""
        // A missing extra becomes an empty string, so phone is never null.
        this.phone = intent.getStringExtra("phone") ?: ""

        binding.phoneText.text = this.phone

        binding.buttonVerify.setOnClickListener {
            hideKeyboard()
            // The code is trimmed here; the presenter then drops a code that fails its numeric
            // check without showing anything.
            presenter.verify(this@VerifyActivity.phone, binding.codeField.text.toString().trim())
        }

        // Countdown ticks and the countdown's end reach this screen through showTimer and
        // closeScreen.
        presenter.startTimer()
    }

    override fun onPause() {
        super.onPause()
        smsReceiver?.stopListening()
    }

    override fun onResume() {
        super.onResume()
        // A received SMS code is filled in and verified right away
        smsReceiver = SmsRetrieverHelper(this) { code ->
            binding.codeField.setText(code)
            presenter.verify(phone, binding.codeField.text.toString().trim())
        }
        // A new helper is built on every resume; onPause stops the previous one before this runs
        // again.
        smsReceiver?.startListening()
    }

    /**
     * closeScreen and setResultAndFinish both end here, so every one of those exits cancels the
     * countdown and the in-flight request first.
     */
    override fun finish() {
        presenter.stopTimer()
        presenter.disposeRequest()
        super.finish()
    }

    override fun showProfileBonus(amount: BigDecimal) {
        startActivity(ProfileEditActivity::class) {
            putExtra("type", "profile_bonus")
            // The amount is passed as an Int, so any fraction is truncated, e.g. 12.75 becomes 12.
            putExtra("amount", amount.toInt())
        }
    }

    override fun showTimer(value: String) {
        binding.timerText.text = value
    }

    override fun closeScreen() {
        finish()
    }

    override fun setResultAndFinish() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun showError(errorRes: Int) {
        showMessageRes(errorRes)
    }

    override fun showMessage(messageRes: Int) {
        showSuccessMessage(messageRes)
    }

    override fun showLoading() {
        binding.buttonVerify.hide()
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
        binding.buttonVerify.show()
    }

    override fun showNetworkError() = showNoInternetError()
}
