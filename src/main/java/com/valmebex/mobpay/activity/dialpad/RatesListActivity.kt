/*
 * Shows a scrollable list of call rates, each row with a name, a price in won and a minute count,
 * on rows whose background alternates. The presenter drives the screen through the view callbacks:
 * progress visibility, hiding the refresh button when a load starts and showing it again on
 * failure, and delivering the rate list to the adapter. Loading starts in onCreate via reload, and
 * the refresh button retries with loadRates.
 */
package com.valmebex.mobpay.activity.dialpad

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.convert.intOrZero
import app.market.util.formatWon
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.base.ItemListAdapter
import com.valmebex.mobpay.binding.ActivityRatesListBinding
import com.valmebex.mobpay.binding.ItemRatesBinding
import com.valmebex.mobpay.model.ThisRate
import javax.inject.Inject

class RatesListActivity : BaseMvpActivity<RateListView, RateListPresenter>(), RateListView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<RateListPresenter>

    private lateinit var binding: ActivityRatesListBinding
    /**
     * Created at construction; its item binder is set in onCreate before the adapter is attached
     * to the RecyclerView.
     */
    private val rateAdapter = ItemListAdapter<ThisRate>(R.layout.item_rates)

    override fun createView(): RateListView = this

    override fun createPresenter(): RateListPresenter = presenterProvider.get()

    override fun showProgress() = binding.progressBar.show()

    override fun hideProgress() = binding.progressBar.hide()

    /**
     * The refresh button is hidden while loading so it cannot be pressed again until onLoadFailed.
     */
    override fun onLoadStarted() = binding.buttonRefresh.hide()

    /**
     * Showing the button again is the only way to retry after a failed load.
     */
    override fun onLoadFailed() = binding.buttonRefresh.show()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        setTitle(getString(R.string.rates))

        // Read once here instead of on every row bind.
        val minuteString = getString(R.string.minute_short)
        rateAdapter.setItemBinder { rate, itemView ->
            val item = ItemRatesBinding.bind(itemView)
            item.nameText.text = rate.name
            item.priceText.text = rate.price.formatWon()
            // A minute value that does not convert to an int is shown as 0.
            item.minuteText.text = "${rate.minute.intOrZero()} $minuteString"
            // Colour follows the rate's sortOrder parity, not its list position: sortOrder 4 gets
            // the even colour and 5 the odd one.
            item.container.setBackgroundResource(if (rate.sortOrder % 2 == 0) R.color.rates_even_item_color else R.color.rates_odd_item_color)
        }

        binding.ratesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.ratesRecyclerView.adapter = rateAdapter
        binding.buttonRefresh.setOnClickListener(::onRefreshClick)
        presenter.reload()
    }

    override fun injectDependencies() {
        app.presenterComponent.injectRatesListActivity(this)
    }

    /**
     * The retry calls loadRates, while the first load in onCreate goes through reload.
     */
    private fun onRefreshClick(ignored: View) = presenter.loadRates()

    /**
     * Replaces the adapter's whole item list with each delivery.
     */
    override fun showRates(data: List<ThisRate>) = rateAdapter.setItems(data)
}
