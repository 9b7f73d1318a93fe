/*
 * Shows the user's profile screen, filling views from presenter calls: loading, content and
 * refresh-button visibility, phone, name, avatar and a list of detail rows. The presenter comes
 * from the injected lazy provider, and this activity serves as its view. onCreate inflates the
 * layout, wires the balance and bonus delegate and requests a refresh, and every onResume asks the
 * presenter to retry. Detail rows are only ever appended to fieldsContainer, so clearDetails has
 * to run before a new set or earlier rows stay on screen. The bonus action opens a dialog whose
 * checkbox and button report back to the presenter or open order payment.
 */
package com.valmebex.mobpay.activity.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.navigation.startActivity
import app.image.loadResized
import app.view.hide
import app.view.setHtmlText
import app.view.show
import com.valmebex.mobpay.binding.DialogBankBonusBinding
import com.valmebex.mobpay.presenter.BankBonusDialog
import com.valmebex.mobile.market.activity.PhotoViewerActivity
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import com.valmebex.mobpay.binding.ActivityProfileBinding
import com.valmebex.mobpay.binding.ItemProfileFieldBinding
import com.valmebex.mobpay.balance.BalanceViewImpl
import com.valmebex.mobpay.util.PhoneNumberFormatter
import java.math.BigDecimal
import javax.inject.Inject

class ProfileActivity : BaseMvpActivity<ProfileView, ProfilePresenter>(), ProfileView {

    /**
     * Creation is deferred until createPresenter calls get(); dagger.Lazy returns the same
     * instance on later calls.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<ProfilePresenter>
    override fun createPresenter(): ProfilePresenter {
        return presenterProvider.get()
    }

    private lateinit var binding: ActivityProfileBinding
    /**
     * Created in onCreate and released in onDestroy; it drives the balance and bonus text views of
     * the included layout.
     */
    private lateinit var balanceBonusDelegate: BalanceViewImpl

    override fun createView(): ProfileView {
        return this
    }

    override fun showLoading() {
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    override fun showContent() {
        binding.contentView.show()
    }

    override fun hideContent() {
        binding.contentView.hide()
    }

    override fun showRefreshButton() {
        binding.buttonRefresh.show()
    }

    override fun hideRefreshButton() {
        binding.buttonRefresh.hide()
    }

    override fun clearDetails() {
        binding.fieldsContainer.removeAllViews()
    }

    override fun injectDependencies() {
        app.presenterComponent.injectProfileActivity(this)
    }

    override fun setPhone(phoneNumber: String) {
        // The region code is fixed to "KR" whatever the device locale.
        binding.phoneView.text = PhoneNumberFormatter.formatPhoneNumber(phoneNumber, "KR")
    }

    override fun setFullName(name: String) {
        binding.nameView.text = name
    }

    override fun setAvatar(avatarUrl: String?) {
        // A null or blank URL shows the placeholder and drops the click listener, so tapping no
        // longer opens a viewer with a stale image.
        if (!avatarUrl.isNullOrBlank()) {
            binding.profileImageView.loadResized(avatarUrl)
            binding.profileImageView.setOnClickListener {
                startActivity(PhotoViewerActivity::class) {
                    // The viewer receives a one-element list holding only the avatar URL.
                    putStringArrayListExtra("images", arrayListOf(avatarUrl))
                    putExtra("title", getString(R.string.my_profile))
                }
            }
        } else {
            binding.profileImageView.setOnClickListener(null)
            binding.profileImageView.setImageResource(R.drawable.profile_image_placeholder)
        }
    }

    override fun setDetailRow(iconRes: Int, labelRes: Int, value: String?) {
        // Inflated with attachToRoot false and added explicitly, so rows appear in the order the
        // presenter calls this method.
        val fieldBinding = ItemProfileFieldBinding.inflate(layoutInflater, binding.fieldsContainer, false)
        fieldBinding.iconView.setImageResource(iconRes)
        fieldBinding.labelView.setText(labelRes)
        // Null, "" or "  " all display as "-".
        fieldBinding.fieldValueView.text = if (value.isNullOrBlank()) "-" else value
        binding.fieldsContainer.addView(fieldBinding.root)
    }

    override fun showBankAccount(bankInfo: String) {
        val fieldBinding = ItemProfileFieldBinding.inflate(layoutInflater, binding.fieldsContainer, false)
        fieldBinding.iconView.setImageResource(R.drawable.ic_profile_account)
        // The label text is "<account hint> (<recipient name>)", interpreted as HTML.
        fieldBinding.labelView.setHtmlText(getString(R.string.profile_account_no_hint) + " (" + getString(R.string.recipient_name) + ")")
        fieldBinding.fieldValueView.text = bankInfo
        // Selectable so the account text can be copied.
        fieldBinding.fieldValueView.setTextIsSelectable(true)
        binding.fieldsContainer.addView(fieldBinding.root)
    }

    /**
     * Show the bonus percent dialog.
     *
     */
    override fun showBankBonusDialog(bonusPercent: BigDecimal) {
        val bonusDialog = BankBonusDialog(R.layout.dialog_bank_bonus)
        bonusDialog.setViewBinder { dialogView ->
            val dialogBinding = DialogBankBonusBinding.bind(dialogView)
            // The placeholder gets the BigDecimal's string form, scale included: 3.50 shows as
            // "3.50", not "3.5".
            val text = getString(R.string.bank_bonus).replace("{{bonus_rate}}", bonusPercent.toString())
            dialogBinding.message.setHtmlText(text)
            // Every toggle sends the current state, so unchecking reverses an earlier choice.
            dialogBinding.checkBox.setOnCheckedChangeListener { _, checked ->
                presenter.setBankBonusDialogHidden(checked)
            }
            dialogBinding.actionButton.setOnClickListener {
                // Dismissed before the payment screen starts, so the dialog does not stay behind
                // it.
                bonusDialog.dismiss()
                openOrderPayment()
            }
        }
        bonusDialog.show(supportFragmentManager, "bankBonusDialog")
    }

    override fun openOrderPayment() {
        startActivity(OrderPaymentActivity::class)
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so a first launch triggers both onRefresh and onRetry.
        presenter.onRetry()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()

        balanceBonusDelegate = BalanceViewImpl(
            binding.balanceBonusLayout.balanceTextView,
            binding.balanceBonusLayout.bonusTextView,
            app.presenterComponent
        )
        binding.balanceBonusLayout.bonusActionView.setOnClickListener { presenter.onBankBonusRequested() }
        // Called before the first refresh is requested.
        requireLogin()
        presenter.onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the delegate's work once the activity is gone.
        balanceBonusDelegate.release()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionEdit) {
            startActivity(ProfileEditActivity::class)
        }
        // The edit item is still passed to super, so it is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }
}
