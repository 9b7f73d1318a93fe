package com.valmebex.mobile.market.checkout

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.valmebex.core.extensions.view.hide
import com.valmebex.core.extensions.view.setHtmlText
import com.valmebex.core.extensions.view.show
import com.valmebex.mobile.market.R
import com.valmebex.mobile.market.base.BaseDialogFragment
import com.valmebex.mobile.market.databinding.CheckoutSummaryBinding
import com.valmebex.mobile.market.di.MarketInjector
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.util.formatWithCurrency
import javax.inject.Inject

class CheckoutDialogFragment : BaseDialogFragment(), CheckoutSummaryView {

    companion object {

        private const val TAG_CONFIRM = "CONFIRM_ORDER_DIALOG"
    }

    @Inject
    lateinit var presenter: CheckoutSummaryPresenter
    /**
     * Gets the chosen bonus discount when the positive button is pressed. If it is null, the
     * choice is dropped.
     */
    private var onSelected: ((bonus: Int) -> Unit)? = null
    private lateinit var binding: CheckoutSummaryBinding

    /**
     * Set by show before the dialog is created, because onCreateDialog reads both. They are not
     * kept in the Bundle, so a recreated dialog starts with null and 0.
     */
    private var address: Address? = null
    private var totalAmount: Int = 0

    override fun D5(savedInstanceState: Bundle?) {
        // The presenter must be injected before onCreateDialog uses it.
        injectDependencies()
        super.D5(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Attached before updateSummary so that the presenter's calls reach this dialog.
        presenter.attachView(this)
        r7(true)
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
        // Shown only when no fragment has this tag or m5 returns true.
        val fragment = fragmentManager.findFragmentByTag(TAG_CONFIRM)
        if (fragment == null || fragment.m5())
            v7(fragmentManager, TAG_CONFIRM)
    }

    override fun showWithdrawAmount(bonusAmount: Int) {
        setHtmlText(binding.balanceWithdrawDetails,
                getString(R.string.withdraw_message_format,
                        bonusAmount.formatWithCurrency()
                )
        )
    }

    private fun onBonusYes(view: View) = presenter.applyBonus(true)

    private fun onBonusNo(view: View) = presenter.applyBonus(false)

    override fun showUseBonus(maxBonus: Int) {
        setHtmlText(binding.useBonusLabel, getString(R.string.use_balanse, maxBonus.formatWithCurrency()))
    }

    /**
     * Shows the recipient's name, phone, address and the total amount of the order
     */
    override fun showOrderDetails(name: String, phone: String, address: String, totalAmount: Int) {
        // A blank address is replaced by the R.string.phone text in parentheses.
        val orderAddress = address.ifBlank { "(${d5(R.string.phone)})" }
        val totalPrice = getString(R.string.phone_number_address_amount, name, phone, orderAddress, totalAmount.formatWithCurrency())
        setHtmlText(binding.orderDetails, totalPrice)
    }

    override fun hideBonusSection() {
        hide(binding.useBonusLabel)
        hide(binding.useBonusRadioGroup)
        hide(binding.balanceWithdrawDetails)
    }

    override fun showBonusSection() {
        show(binding.useBonusLabel)
        show(binding.useBonusRadioGroup)
        show(binding.balanceWithdrawDetails)
    }

    override fun K5() {
        super.K5()
        presenter.detachView()
    }

    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        // The presenter answers through notifySelected with the current discount.
        presenter.notifyBonusSelected()
    }

    fun injectDependencies() {
        val app = activity?.application as MarketInjector
        app.activityInjector.inject(this)
    }

    override fun notifySelected(bonus: Int) {
        onSelected?.invoke(bonus)
    }
}
