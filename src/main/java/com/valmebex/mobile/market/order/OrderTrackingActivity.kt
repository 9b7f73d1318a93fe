package com.valmebex.mobile.market.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.store.common.ui.view.hide
import app.store.common.ui.view.show
import app.store.market.lib.R
import app.store.market.lib.databinding.OrderTrackingBinding
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.OrderTrackingInfo
import inject.PresenterProvider
import javax.inject.Inject

/**
 * Lists the tracking steps for the order id passed in the "order_id" extra.
 */
class OrderTrackingActivity : BaseMarketActivity<OrderTrackingView, OrderTrackingPresenter>(),
    OrderTrackingView {

  @Inject lateinit var presenterProvider: PresenterProvider<OrderTrackingPresenter>

  private lateinit var binding: OrderTrackingBinding
  private val trackingAdapter = TrackingAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OrderTrackingBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbarLayout.toolbar)
    setTitle(R.string.order_tracking)
    enableHomeUp()

    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = trackingAdapter

    // If the extra is missing, the presenter loads tracking for id 0.
    presenter.loadTracking(intent.getLongExtra("order_id", 0))
  }

  override fun createPresenter(): OrderTrackingPresenter = presenterProvider.get()
  override fun createView(): OrderTrackingView = this
  override fun initViews() {
    // The presenterProvider used by createPresenter is lateinit, so this injection has to run
    // first.
    injector.component().inject(this)
  }

  override fun showTrackingInfo(info: OrderTrackingInfo) {
    trackingAdapter.setTrackingInfo(info)
  }

  override fun showLoading() {
    binding.progressBar.show()
  }

  override fun hideLoading() {
    binding.progressBar.hide()
  }

}
