/*
 * Startup screen for the Hanpass flow. It first demands login, then either shows a bonus summary
 * or goes straight to HanpassWebActivity. It has no presenter logic of its own. The summary, built
 * from three bonus amounts in preferences, appears only when both the sign-up and first-transfer
 * bonuses are positive, and its continue button leads to the same web screen. Leaving for the web
 * screen always finishes this activity.
 */
package com.valmebex.mobpay.activity.hanpass

import android.os.Bundle
import android.view.View
import app.market.util.formatWon
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.navigation.startActivity
import app.view.setHtmlText
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityHanpassStartupBinding

class HanpassStartupActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    private lateinit var binding: ActivityHanpassStartupBinding

    override fun createView(): BaseView = this

    /**
     * A plain BasePresenter is enough because the screen reads only preferences.
     */
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun injectDependencies() {
        app.presenterComponent.injectHanpassStartupActivity(this)
    }

    /**
     * After a deferred login, the bonus view is built here instead of in onCreate.
     */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        setupBonusView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an auth token nothing is shown here; onLoginSuccess builds the bonus view once
        // login succeeds.
        if (!preferences.hasAuthToken()) {
            requireLogin()
            return
        }

        setupBonusView()
    }

    private fun setupBonusView() {
        val registerBonus = preferences.signUpBonus
        val accountBonus = preferences.bankAccountBonus
        val firstTransferBonus = preferences.transferBonus

        // The bank-account bonus may be zero and the summary still shows. If either of the other
        // two bonuses is zero, the summary is skipped and the screen goes straight to the web
        // activity.
        if (registerBonus > 0 && firstTransferBonus > 0) {
            // binding is assigned only in this branch, so it is used only here.
            binding = ActivityHanpassStartupBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // For example, bonuses of 1000, 2000 and 3000 give a total of 6000, which is passed
            // through formatWon for the title.
            val totalBonus = registerBonus + accountBonus + firstTransferBonus
            binding.titleView.text = getString(R.string.hp_bonus_title1).replace("{{total_bonus}}", totalBonus.formatWon())
            // Each placeholder in the HTML description is replaced with its own formatted amount
            // before the text is rendered as HTML.
            val description = getString(R.string.hp_bonus_description)
                .replace("{{register_bonus}}", registerBonus.formatWon())
                .replace("{{account_bonus}}", accountBonus.formatWon())
                .replace("{{first_transfer_bonus}}", firstTransferBonus.formatWon())
            binding.descriptionView.setHtmlText(description)

            binding.continueButton.setOnClickListener(this::onContinueClicked)
        } else {
            openWebActivity()
        }
    }

    private fun onContinueClicked(v: View) {
        openWebActivity()
    }

    private fun openWebActivity() {
        // finish removes this screen, so going back from the web activity does not return here.
        startActivity(HanpassWebActivity::class)
        finish()
    }
}
