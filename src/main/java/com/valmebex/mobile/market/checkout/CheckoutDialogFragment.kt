package com.valmebex.mobile.market.checkout

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.view.hide
import app.view.setHtmlText
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.presenter.SafeDialogFragment
import com.valmebex.mobpay.binding.CheckoutSummaryBinding
import app.di.MarketComponentProvider
import com.valmebex.mobile.market.model.Address
import app.market.util.formatWon
import javax.inject.Inject

class CheckoutDialogFragment : SafeDialogFragment(), CheckoutSummaryView {

    companion object {

        private const val TAG_CONFIRM = "CONFIRM_ORDER_DIALOG"
    }

    @Inject
    lateinit var presenter: CheckoutSummaryPresenter
    /**
     * Gets the chosen bonus discount when the positive button is pressed. Without it the dialog
     * closes in onCreate.
     */
    private var onSelected: ((bonus: Int) -> Unit)? = null
    private lateinit var binding: CheckoutSummaryBinding

    /**
     * Set by show before the dialog is created, because onCreateDialog reads both. They are not
     * kept in the Bundle, so a recreated dialog closes in onCreate.
     */
    private var address: Address? = null
    private var totalAmount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be injected before onCreateDialog uses it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Recreated after a rotation or a restored process, the dialog has lost its callback,
        // address and amount, so it closes and the order is confirmed again from checkout.
        if (onSelected == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Attached before updateSummary so that the presenter's calls reach this dialog.
        presenter.attachView(this)
        isCancelable = true
        // The binding must exist before updateSummary, which writes into its views.
        binding = CheckoutSummaryBinding.inflate(layoutInflater)
        binding.yesButton.setOnClickListener { onBonusYes(it) }
        binding.noButton.setOnClickListener { onBonusNo(it) }
        presenter.updateSummary(address, totalAmount)
        return AlertDialog.Builder(requireActivity()).setTitle(R.string.market).setView(binding.root).setPositiveButton(R.string.yes) { di, which -> onConfirmClick(di, which) }.setNegativeButton(R.string.no, null).create()
    }

    fun setOnSelected(onSelected: ((bonus: Int) -> Unit)?){
        this.onSelected = onSelected
    }

    fun show(fragmentManager: FragmentManager, address: Address?, totalAmount: Int) {
        this.address = address
        this.totalAmount = totalAmount
        // Shown only when no fragment has this tag or that one is being removed.
        val fragment = fragmentManager.findFragmentByTag(TAG_CONFIRM)
        if (fragment == null || fragment.isRemoving)
            show(fragmentManager, TAG_CONFIRM)
    }

    override fun showWithdrawAmount(amount: Int) {
        binding.balanceWithdrawDetails.setHtmlText(
                getString(R.string.withdraw_message_format,
                        amount.formatWon()
                )
        )
    }

    private fun onBonusYes(view: View) = presenter.applyBonus(true)

    private fun onBonusNo(view: View) = presenter.applyBonus(false)

    override fun showUseBonus(maxBonus: Int) {
        binding.useBonusLabel.setHtmlText(getString(R.string.use_balanse, maxBonus.formatWon()))
    }

    /**
     * Shows the recipient's name, phone, address and the total amount of the order
     */
    override fun showOrderDetails(name: String, phone: String, address: String, totalAmount: Int) {
        // A blank address is replaced by the R.string.phone text in parentheses.
        val orderAddress = address.ifBlank { "(${getString(R.string.phone)})" }
        val details = getString(R.string.phone_number_address_amount, name, phone, orderAddress, totalAmount.formatWon())
        binding.orderDetails.setHtmlText(details)
    }

    override fun hideBonusSection() {
        binding.useBonusLabel.hide()
        binding.useBonusRadioGroup.hide()
        binding.balanceWithdrawDetails.hide()
    }

    override fun showBonusSection() {
        binding.useBonusLabel.show()
        binding.useBonusRadioGroup.show()
        binding.balanceWithdrawDetails.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        // The presenter answers through notifySelected with the current discount.
        presenter.notifyBonusSelected()
    }

    fun injectDependencies() {
        val app = activity?.application as MarketComponentProvider
        app.marketPresenterComponent.injectCheckoutScreen(this)

    }

    override fun notifySelected(bonus: Int) {
        onSelected?.invoke(bonus)
    }
}
