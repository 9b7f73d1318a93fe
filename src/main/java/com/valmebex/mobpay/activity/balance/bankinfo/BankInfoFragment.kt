package com.valmebex.mobpay.activity.balance.bankinfo

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.convert.intOrZero
import app.market.util.formatWon
import app.navigation.startFragmentActivity
import app.view.hide
import app.view.setHtmlText
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.profile.ProfileEditActivity
import com.valmebex.mobpay.binding.BankInfoBinding
import com.valmebex.mobpay.presenter.BaseFragment
import dagger.Lazy
import javax.inject.Inject

/**
 * Shows bank account information and instructions for topping up the balance
 * by bank transfer.
 */
class BankInfoFragment : BaseFragment<BankInfoView, BankInfoPresenter>(), BankInfoView {

    /** Binding to use in this fragment. */
    private var _binding: BankInfoBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Creates view and bindings.
     *
     * @param inflater layout inflater
     * @param container root view group
     * @param savedInstanceState instance state or null
     * @return root view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's root view is returned and attached by the
        // fragment manager, not added to container here.
        _binding = BankInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns this fragment as the view of the presenter.
     */
    public override fun createView(): BankInfoView {
        return this
    }

    /**
     * Copies the account number to the clipboard and shows a confirmation toast.
     *
     * @param accountNumber account number
     */
    private fun copyAccountNumber(accountNumber: String) {
        // May be null; then nothing is copied, but the confirmation toast is still shown.
        val clipboard = ContextCompat.getSystemService(requireActivity(), android.content.ClipboardManager::class.java)
        // The label only describes the clip; the copied text is the raw account number.
        val clip = ClipData.newPlainText("label", accountNumber)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireActivity(), getString(R.string.bank_account_number_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Injects the dependencies of this fragment.
     */
    override fun initViews() {
        getApp().presenterComponent.injectBankInfoFragment(this)
    }

    /**
     * Called when the "Done" button is clicked.
     */
    private fun onDoneClicked() {
        presenter.onDoneClicked()
    }

    /**
     * Called when the "Setup Bank" button is clicked.
     */
    private fun onSetupBankClicked() {
        // REORDER_TO_FRONT brings an existing ProfileEditActivity instance forward instead of
        // stacking a new one.
        startFragmentActivity(ProfileEditActivity::class) {
            putExtra("type", "bank_setup")
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }

    /**
     * Reads the requested amount from the arguments and starts loading the profile.
     *
     * @param savedInstanceState state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, or without the "amount" key, this is 0, which makes the presenter
        // hide the balance content.
        val requestedAmount = arguments?.getInt("amount").intOrZero()
        presenter.loadBalance(requestedAmount)
    }

    /**
     * Shows the bank account info.
     */
    override fun showBankContent() {
        binding.bankInfoContent.show()
    }

    /**
     * Shows the current balance.
     *
     * @param balance balance
     */
    override fun showBalance(balance: Int) {
        binding.balanceView.text = balance.formatWon()
    }

    /**
     * Hides the keyboard when the fragment becomes visible.
     *
     * @param isVisibleToUser true if the fragment is visible
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only runs when a host such as a pager calls setUserVisibleHint.
        if (isVisibleToUser) hideKeyboard()
    }

    /**
     * Hide the bank info text lines.
     */
    override fun hideBankContent() {
        binding.bankInfoContent.hide()
    }

    /**
     * Sets remaining limit for handling with this payment.
     *
     * @param remainingLimit limit
     */
    override fun showRemainingLimit(remainingLimit: Int) {
        binding.remainingLimitView.text = remainingLimit.formatWon()
    }

    /**
     * Finishes the hosting activity with a successful result.
     */
    override fun close() {
        // Null once the fragment is detached; then neither a result is set nor anything finished.
        val activity = getActivity()
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    /**
     * Show bank information.
     *
     * @param bankName name of the bank
     * @param bankCode code of the bank
     * @param accountNumber account number
     */
    override fun showBankDetails(
        bankName: String,
        bankCode: String,
        accountNumber: String
    ) {
        binding.bankInfo.show()
        // Shows the name followed by the code in brackets, e.g. "Name [code]".
        binding.bankNameView.text = String.format("%s [%s]", bankName, bankCode)
        // Only the display is formatted; the copy button below copies the unformatted number.
        binding.accountNumberView.text = presenter.formatAccountNumber(accountNumber)
        binding.recipientNameView.setHtmlText(getString(R.string.recipient_name))
        binding.notesView.setText(R.string.top_up_hint_transfer)
        binding.actionButton.setText(R.string.ok)
        // Listeners are set on every call, so they replace the bank-setup listener set by
        // showBankNotSetUp.
        binding.copyAccountNumberButton.setOnClickListener {
            copyAccountNumber(accountNumber)
        }
        binding.actionButton.setOnClickListener { onDoneClicked() }
    }

    /**
     * Hide the entire note.
     */
    override fun hideNotes() {
        binding.notesView.hide()
    }

    /**
     * newInstance stores the amount under "amount", the key onViewCreated reads back.
     */
    companion object Factory {
        /**
         * Creates a fragment with a custom amount specified.
         *
         * @return instance
         */
        fun newInstance(amount: Int) : BankInfoFragment {
            val fragment = BankInfoFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("amount", amount)
            return fragment
        }
    }

    /**
     * Provides the presenter to use in this fragment.
     */
    @Inject
    lateinit var presenterProvider: Lazy<BankInfoPresenter>

    /**
     * presenterProvider is lateinit, so initViews must have injected it before this runs, or
     * access throws.
     */
    override fun createPresenter(): BankInfoPresenter {
        return presenterProvider.get()
    }

    /**
     * Hides the bank information and offers a button to set up a bank account.
     */
    override fun showBankNotSetUp() {
        // Hidden so details from an earlier showBankDetails call are not left visible.
        binding.bankInfo.hide()
        binding.notesView.setText(R.string.bank_not_setup_yet)
        binding.actionButton.setText(R.string.setup_bank)
        binding.actionButton.setOnClickListener { onSetupBankClicked() }
    }
}
