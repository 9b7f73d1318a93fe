/*
 * Hosts a secured top-up screen with a bank transfer tab and a card tab, both built from the
 * amount in the launching intent. onCreate wires the view pager and tab titles, and when the
 * stored bank bonus percent is above zero it marks the transfer tab and schedules a bottom sheet
 * showing that percent. The pending sheet subscription is kept in a field so that onDestroy can
 * cancel it.
 */
package com.valmebex.mobpay.activity.balance

import android.os.Bundle
import android.view.WindowManager
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoFragment
import com.valmebex.mobpay.activity.balance.topup.CardPaymentFragment
import com.valmebex.mobpay.binding.ActivityOrderPaymentBinding
import com.valmebex.mobpay.binding.BankBonusPercentDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.list.FragmentListAdapter
import app.mvp.BasePresenter
import app.mvp.BaseView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class OrderPaymentActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {
    override fun injectDependencies() {
        app.presenterComponent.injectOrderPaymentActivity(this@OrderPaymentActivity)
    }

    override fun createPresenter() = BasePresenter<BaseView>()

    /**
     * The view object overrides nothing, so the visible work of this screen is done by its two
     * fragments.
     */
    override fun createView(): BaseView = object : BaseView {}

    private lateinit var binding: ActivityOrderPaymentBinding
    private var bonusSheetTimer: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        // It is set before setContentView so it holds from the first frame.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = ActivityOrderPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.add_more)
        setupToolbar()

        // A missing extra yields 0, and both tabs receive the same value.
        val amount = getIntent().getIntExtra("amount", 0)
        // Order matters: index 0 is the bank transfer tab and index 1 is the card tab, and
        // applyTabTitle relies on that.
        val tabs = listOf(
            BankInfoFragment.newInstance(amount),
            CardPaymentFragment.newInstance(amount)
        )
        binding.viewPager.adapter = FragmentListAdapter(this, tabs)
        // A percent above zero, for example 1.5, appends a marker to the transfer title. Zero or a
        // negative value leaves the plain title.
        val transferTitle = if (preferences.bankBonusPercent > BigDecimal.ZERO) {
            getString(R.string.transfer) + " \uD83C\uDF81"
        } else {
            getString(R.string.transfer)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            applyTabTitle(transferTitle, tab, position)
        }.attach()
        requireLogin()
        // The same check decides whether the bonus sheet is scheduled, so the tab marker and the
        // sheet always appear together.
        if (preferences.bankBonusPercent > BigDecimal.ZERO) {
            showBonusSheet()
        }
    }

    private fun applyTabTitle(
        transferTitle: String,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Any position other than 0 gets the card title, so an added third tab would also read as
        // card.
        val title = if (position == 0) {
            transferTitle
        } else {
            getString(R.string.card)
        }
        tab.setText(title)
    }

    private fun showBonusSheet() {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = BankBonusPercentDialogBinding.inflate(layoutInflater)
        // Shows the BigDecimal's own text, so a percent of 2.5 appears as +2.5%.
        dialogBinding.bankBonusPercent.setText("+${preferences.bankBonusPercent}%")
        dialogBinding.closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(dialogBinding.root)
        // Shows the bonus sheet one second later on the main thread, unless the screen is gone
        bonusSheetTimer = Observable.just(1)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialog.show() }, { ignoreError(it) })
    }

    private fun ignoreError(thr: Throwable) {}

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a delay that has not fired yet, so show is never called on a destroyed
        // activity. A null field means no sheet was scheduled.
        bonusSheetTimer?.dispose()
    }
}
