/*
 * FAQ screen: sets up the toolbar and a list backed by FaqAdapter, then asks FaqPresenter to load
 * entries when the screen opens and whenever the refresh button is tapped. Presenter callbacks
 * toggle a progress bar and the refresh button. showLoading hides the button while a request runs,
 * and hideLoading brings it back.
 */
package com.valmebex.mobpay.activity.help

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityFaqBinding
import com.valmebex.mobpay.model.FaqItem
import app.view.hide
import app.view.show
import javax.inject.Inject

class FaqActivity : BaseMvpActivity<FaqView, FaqPresenter>(), FaqView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<FaqPresenter>

    private lateinit var binding: ActivityFaqBinding

    /**
     * One adapter serves the activity's whole life; each reload replaces its items, not the
     * adapter.
     */
    private var adapter = FaqAdapter()

    override fun injectDependencies() = app.presenterComponent.injectFaqActivity(this)

    override fun createView(): FaqView  = this

    override fun createPresenter(): FaqPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        title = getString(R.string.help)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        binding.buttonRefresh.setOnClickListener {
            // The button reappears only through hideLoading, which the presenter calls on failure,
            // so refresh is offered after a failed load.
            presenter.loadFaq()
        }

        presenter.loadFaq()
    }

    override fun showFaqs(faqs: List<FaqItem>) {
        adapter.setItems(faqs)
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun showLoading() {
        // "Loading" here only hides the refresh button; the spinner is handled by showProgress.
        binding.buttonRefresh.hide()
    }

    override fun hideLoading() {
        binding.buttonRefresh.show()
    }

}
