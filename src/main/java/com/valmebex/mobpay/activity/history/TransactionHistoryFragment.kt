/*
 * Lists one type of transaction, taken from the "type" argument, in a scrolling list that can be
 * refreshed and paged, and acts as the view for HistoryRepository, which serves as its presenter.
 * The presenter drives the screen through the show and hide callbacks for the refresh spinner,
 * retry button, empty view and rows. Scrolling down near the end asks for more rows, and both
 * swipe and retry call refresh. A tap on a market transaction with an order id opens order
 * details, and the list refreshes when that screen returns RESULT_OK. Other taps open a details
 * dialog that can link to a receipt.
 */
package com.valmebex.mobpay.activity.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.startFragmentActivity
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import app.market.util.DateUtils
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BrowserActivity
import com.valmebex.mobpay.binding.FragmentTransactionHistoryBinding
import com.valmebex.mobpay.binding.PaymentDetailsDialogBinding
import com.valmebex.mobpay.model.Transaction
import com.valmebex.mobpay.presenter.BaseFragment
import com.valmebex.mobpay.util.format
import dagger.Lazy
import java.util.Locale

class TransactionHistoryFragment :
        BaseFragment<TransactionHistoryView, HistoryRepository>(), TransactionHistoryView {

    /**
     * Set in onCreateView; requireBinding throws if any callback runs before that.
     */
    private var binding: FragmentTransactionHistoryBinding? = null

    /**
     * The adapter receives statusText, so the rows and the details dialog show the same status
     * wording.
     */
    private val adapter: TransactionAdapter = TransactionAdapter { statusText(it) }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. A
     * cancelled order screen leaves the list as it is, and only RESULT_OK triggers a refresh.
     */
    private val orderDetailsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    presenter.refresh()
                }
            }

    companion object {

        /**
         * The type is stored under "type", the same key onViewCreated reads back.
         */
        fun newInstance(type: String): TransactionHistoryFragment {
            val fragment = TransactionHistoryFragment()
            fragment.arguments = Bundle().apply { putString("type", type) }
            return fragment
        }
    }
    lateinit var presenterProvider: Lazy<HistoryRepository>

    override fun initViews() {
        // Injection happens here, so createPresenter needs initViews to have run first, or the
        // lateinit provider throws.
        getApp().presenterComponent.injectTransactionHistoryFragment(this)
    }

    override fun createPresenter(): HistoryRepository {
        return presenterProvider.get()
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the container attaches
        // it.
        binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener { item -> onTransactionClicked(item) }
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Only downward scrolls count, so scrolling back up never asks for more
                        // rows.
                        if (dy > 0) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            val totalCount = layoutManager.itemCount

                            val visibleThreshold = 4
                            // With 20 items and a threshold of 4, loadMore is asked for once the
                            // last visible position reaches 16, the 17th row. It is called again
                            // on every further downward scroll inside that zone, not just once.
                            if (lastVisibleItem >= totalCount - visibleThreshold) {
                                presenter.loadMore()
                            }
                        }
                    }
                }
        )

        // Set SwipeRefreshLayout colors and listener
        requireBinding().swipeRefreshLayout.setColorSchemeResources(R.color.color_primary)
        requireBinding().swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // Set up retry button
        requireBinding().buttonRefresh.setOnClickListener { onRetryClick(it) }

        // Load initial transactions based on type
        val type = arguments?.getString("type") ?: "WITHDRAW"
        presenter.loadTransactions(type)
    }

    /**
     * Throws a NullPointerException when the binding is not yet set.
     */
    private fun requireBinding(): FragmentTransactionHistoryBinding = binding!!

    /**
     * showNetworkError only shows the no-internet error. Reloading comes from the retry button
     * and swipe-to-refresh.
     */
    override fun showNetworkError() {
        showNoInternetError()
    }

    override fun showRefreshing() {
        requireBinding().swipeRefreshLayout.isRefreshing = true
    }

    override fun hideRefreshing() {
        requireBinding().swipeRefreshLayout.isRefreshing = false
    }

    override fun showRetryButton() {
        requireBinding().buttonRefresh.show()
    }

    override fun hideRetryButton() {
        requireBinding().buttonRefresh.hide()
    }

    /**
     * Only replaces the rows; the empty view is switched separately through showEmptyView and
     * hideEmptyView.
     */
    override fun showTransactions(transactions: List<Transaction>) {
        adapter.setItems(transactions)
    }

    override fun showEmptyView() {
        requireBinding().emptyView.show()
    }

    // TransactionHistoryView: hide empty
    override fun hideEmptyView() {
        requireBinding().emptyView.hide()
    }

    override fun createView(): TransactionHistoryView {
        return this
    }

    private fun onRefresh() {
        presenter.refresh()
    }

    private fun onRetryClick(v: View?) {
        // The clicked view is not used; retry does the same thing as swipe-to-refresh.
        presenter.refresh()
    }

    /**
     * The status as the details dialog and the rows show it. Known statuses get localized text.
     * Any other status is shown lowercased, and a null status shows as empty.
     */
    private fun statusText(item: Transaction) =
                when (item.status) {
                    "FAILURE" -> getString(R.string.transaction_status_failure)
                    "INPROGRESS" -> getString(R.string.transaction_status_in_progress)
                    "SUCCESS" -> getString(R.string.transaction_status_success)
                    else -> (item.status ?: "").lowercase(Locale.ENGLISH)
                }

    private fun showTransactionDetails(item: Transaction) {
        val dialogBinding = PaymentDetailsDialogBinding.inflate(layoutInflater)
        dialogBinding.dateTimeView.setText(DateUtils.formatDisplay(item.date))
        dialogBinding.paymentInfoView.setText(item.description)
        dialogBinding.amountView.setText(item.amount.format())
        dialogBinding.statusView.setText(statusText(item))
        // The receipt actions appear only when the transaction has a receipt.
        dialogBinding.actionsContainer.setVisibleIf(item.hasReceipt)
        dialogBinding.receiptButton.setOnClickListener { openReceipt(item, it) }
        // A null or whitespace-only error message hides this view; orEmpty turns null into an
        // empty string before the blank check.
        dialogBinding.errorMessageView.setVisibleIf(!item.errorMessage.orEmpty().isBlank())
        dialogBinding.errorMessageView.setText(item.errorMessage)

        // A new dialog is built on every tap, and no reference to it is kept.
        AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
    }

    private fun openReceipt(item: Transaction, view: View?) {
        // BrowserActivity receives the receipt type, a localized title and the transaction id; the
        // view argument is not used.
        startFragmentActivity(BrowserActivity::class) {
            putExtra("type", "type_receipt")
            putExtra("title", this@TransactionHistoryFragment.getString(R.string.receipt))
            putExtra("id", item.id)
        }
    }

    private fun onTransactionClicked(item: Transaction) {
        // A market transaction without an order id does nothing on tap: it opens neither the order
        // screen nor the details dialog.
        if (item.serviceType == "SERVICE_MARKET") {
            item.orderId?.let {
                val intent = Intent(requireActivity(), com.valmebex.mobile.market.order.OrderDetailsActivity::class.java)
                intent.putExtra("order_id", it)
                orderDetailsLauncher.launch(intent)
            }
        } else {
            showTransactionDetails(item)
        }
    }
}
