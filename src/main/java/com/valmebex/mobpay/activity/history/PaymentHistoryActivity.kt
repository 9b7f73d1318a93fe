/*
 * Shows payment history in two tabs, each a TransactionHistoryFragment created with its own type
 * string. The activity has no logic of its own, so it pairs itself with a plain BasePresenter.
 * setupTabs builds a fresh pager adapter from new fragment instances and links it to the tab
 * layout through a TabLayoutMediator. It runs on create and again after login, and each run
 * replaces the fragments of the run before.
 */
package com.valmebex.mobpay.activity.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.ui.list.FragmentListAdapter
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityPaymentHistoryBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PaymentHistoryActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    private lateinit var binding: ActivityPaymentHistoryBinding
    private var tabMediator: TabLayoutMediator? = null

    override fun injectDependencies() {
        app.presenterComponent.injectPaymentHistoryActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.payment_history)
        setupTabs()
        initViews()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        setupTabs()
    }

    override fun createView(): BaseView = this

    /**
     * A bare BasePresenter with no injection; all loading happens inside the tab fragments.
     */
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    private fun setupTabs() {
        // The list order fixes the tab positions: index 0 is WITHDRAW and index 1 is DEPOSIT,
        // which configureTab relies on for the labels.
        val tabs = listOf<Fragment>(
                TransactionHistoryFragment.newInstance("WITHDRAW"),
                TransactionHistoryFragment.newInstance("DEPOSIT")
        )
        binding.viewPager.adapter = FragmentListAdapter(this, tabs)

        // The mediator of an earlier call is detached, so its callbacks do not pile up.
        tabMediator?.detach()
        // attach links the tab layout to the pager and calls configureTab once for each position
        // to set its label.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Any position other than 0 gets the deposit label, so adding a third tab means changing
        // this check as well.
        tab.text = if (position == 0) getString(R.string.withdraw) else getString(R.string.deposit)
    }
}
