/*
 * Hosts the PIN management steps of PinUnlockManager. Each press of the submit button hands the
 * typed PIN to the presenter, which answers with a prompt, an error or close. The presenter comes
 * from the injected Lazy, so injectDependencies must have run before createPresenter. Each
 * onCreate passes the type extra to start.
 */
package com.valmebex.mobpay.activity.applock

import android.os.Bundle
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityPinBinding
import dagger.Lazy
import javax.inject.Inject

/**
 * Sets, changes or removes the PIN, or turns biometric unlock on or off, as the "type" extra says.
 */
class PinLockManageActivity : BaseMvpActivity<PinLockManageView, PinUnlockManager>(), PinLockManageView {

    @Inject
    lateinit var presenterProvider: Lazy<PinUnlockManager>
    private lateinit var binding: ActivityPinBinding

    override fun injectDependencies() {
        app.presenterComponent.injectPinLockManageActivity(this)
    }

    override fun createPresenter(): PinUnlockManager = presenterProvider.get()

    override fun createView(): PinLockManageView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.pin_lock)
        setupToolbar()
        binding.buttonSubmit.setOnClickListener {
            presenter.submit(binding.pinInput.text.toString())
        }
        // With no type extra the presenter gets an empty string, which makes it ask for the
        // current PIN.
        presenter.start(intent.getStringExtra("type") ?: "")
    }

    override fun showPrompt(messageRes: Int) {
        binding.promptView.setText(messageRes)
        // Every new prompt also clears the field, so the next entry starts empty.
        binding.pinInput.setText("")
    }

    override fun showPinError(messageRes: Int) {
        binding.pinInput.setText("")
        binding.pinInput.error = getString(messageRes)
    }

    override fun close() {
        // RESULT_OK tells the caller a change was made, because the presenter calls close only
        // after applying it.
        setResult(RESULT_OK)
        finish()
    }
}
