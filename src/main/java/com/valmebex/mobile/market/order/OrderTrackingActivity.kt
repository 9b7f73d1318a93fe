/*
 * Shows the tracking history of one order. The order id from the launching intent goes to an
 * injected presenter, which replies through OrderTrackingView callbacks that toggle the progress
 * bar and hand tracking info to the list adapter. Unlike the details screen, it sends no user
 * actions back to the presenter.
 */
package com.valmebex.mobile.market.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.OrderTrackingBinding
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.OrderTrackingInfo
import dagger.Lazy
import app.di.MarketComponentProvider
import javax.inject.Inject

class OrderTrackingActivity : BaseMarketActivity<OrderTrackingView, OrderTrackingPresenter>(),
    OrderTrackingView {

  @Inject lateinit var presenterProvider: Lazy<OrderTrackingPresenter>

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

    // A missing "order_id" extra becomes 0. OrderDetailsActivity supplies this extra from
    // showTrackOrderButton.
    presenter.loadTracking(intent.getLongExtra("order_id", 0))
  }

  override fun createPresenter(): OrderTrackingPresenter = presenterProvider.get()
  override fun createView(): OrderTrackingView = this
  override fun injectDependencies() {
    (application as MarketComponentProvider).marketPresenterComponent.injectOrderTrackingActivity(this)

  }

  override fun showTrackingInfo(info: OrderTrackingInfo) {
    // The whole info object goes to the adapter, and the activity itself never reads its fields.
    trackingAdapter.setTrackingInfo(info)
  }

  override fun showLoading() {
    binding.progressBar.show()
  }

  override fun hideLoading() {
    binding.progressBar.hide()
  }

}
