/*
 * Shows a two-column grid of payment countries under a balance and bonus header, and serves as the
 * view that CountryPresenter drives. onCreate sets up the adapter, the refresh button and the
 * add-more button, then starts the presenter, which loads countries and calls back into the show
 * and hide methods here. Tapping a country opens PaymentCategoriesActivity with that country's id
 * and name. The add-more button asks the presenter whether to show the bank bonus dialog first or
 * go straight to OrderPaymentActivity.
 */
package com.valmebex.mobpay.activity.payment.country

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.image.loadResized
import app.navigation.startActivity
import app.view.hide
import app.view.setHtmlText
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import com.valmebex.mobpay.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobpay.binding.CountriesBinding
import com.valmebex.mobpay.binding.ItemPaymentCountryBinding
import com.valmebex.mobpay.binding.DialogBankBonusBinding
import com.valmebex.mobpay.balance.BalanceViewImpl
import com.valmebex.mobpay.base.ItemListAdapter
import com.valmebex.mobpay.model.PaymentCountry
import dagger.Lazy
import com.valmebex.mobpay.presenter.BankBonusDialog
import java.math.BigDecimal
import javax.inject.Inject

class CountriesActivity : BaseMvpActivity<CountriesView, CountryPresenter>(), CountriesView {
    override fun injectDependencies() =
        app.presenterComponent.injectCountriesActivity(this)

    override fun createView(): CountriesView = this

    override fun createPresenter(): CountryPresenter = presenterProvider.get()

    /**
     * Lazy defers building the presenter until createPresenter calls get().
     */
    @Inject lateinit var presenterProvider: Lazy<CountryPresenter>

    private lateinit var binding: CountriesBinding

    /**
     * Created with the activity; its item binder is set in onCreate before any items arrive from
     * the presenter.
     */
    private val countryAdapter = ItemListAdapter<PaymentCountry>(R.layout.item_payment_country)

    /**
     * Assigned in onCreate and released in onDestroy, so it lives only as long as the screen.
     */
    private lateinit var balanceBonusDelegate: BalanceViewImpl

    override fun showCountries(data: List<PaymentCountry>) {
        countryAdapter.setItems(data)
    }

    override fun showRefreshButton() {
        binding.buttonRefresh.show()
    }

    override fun hideRefreshButton() {
        binding.buttonRefresh.hide()
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun openOrderPayment() =
        startActivity(OrderPaymentActivity::class)

    /**
     * The message text has its {{bonus_rate}} placeholder replaced by the BigDecimal text of the
     * percent, so a value of 5.50 shows as "5.50", with its scale kept.
     */
    override fun showBankBonusDialog(bonusPercent: BigDecimal) : Unit = BankBonusDialog(R.layout.dialog_bank_bonus).let { dialog ->
        dialog.setViewBinder { view ->
            DialogBankBonusBinding.bind(view).let { binding ->
                binding.message.setHtmlText(getString(R.string.bank_bonus).replace("{{bonus_rate}}", bonusPercent.toString()))
                // The choice is saved each time the box is toggled, apart from the action button;
                // once it is saved as true, onBankBonusRequested skips the dialog and opens order
                // payment directly.
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    presenter.setBankBonusDialogHidden(isChecked)
                }
                binding.actionButton.setOnClickListener {
                    // Closes the dialog before moving on to order payment.
                    dialog.dismiss()
                    openOrderPayment()
                }
            }
        }
        dialog.show(supportFragmentManager, "bankBonusDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the balance delegate that onCreate built.
        balanceBonusDelegate.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setTitle(R.string.select_country)

        // Binds each grid cell to its country's flag and name, and makes the whole cell clickable.
        countryAdapter.setItemBinder { country, itemView ->
            ItemPaymentCountryBinding.bind(itemView).apply {
                logoView.loadResized(country.flagImage)
                nameView.text = country.name
                root.setOnClickListener {
                    startActivity(PaymentCategoriesActivity::class) {
                        // A country with a null id is sent as 0L.
                        putExtra("id", country.id ?: 0L)
                        putExtra("title", country.name)
                    }
                }
            }
        }

        binding.recyclerView.apply {
            // Two countries per row.
            layoutManager = GridLayoutManager(this@CountriesActivity, 2)
            adapter = countryAdapter
        }

        // This button is shown only after a load error, and it retries the same request.
        binding.buttonRefresh.setOnClickListener {
            presenter.loadCountries()
        }

        // Wires the balance and bonus views of the header container to the shared presenter
        // component.
        balanceBonusDelegate = BalanceViewImpl(
            binding.balanceContainer.balance,
            binding.balanceContainer.bonus,
            app.presenterComponent
        ).apply { presenter.start() }

        binding.balanceContainer.buttonAddMore.setOnClickListener {
            presenter.onBankBonusRequested()
        }

        // Triggers the first country load; it must come after setContentView, because its
        // callbacks use the views held by binding.
        presenter.start()
        requireLogin()
    }
}
