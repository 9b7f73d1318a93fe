/*
 * Lists the user's shipping addresses and lets the user add or edit one, or select one in pick
 * mode. The activity binds rows through ItemListAdapter and leaves loading to
 * AddressBookRepository, which calls back setData, showNoAddress and hideNoAddress. Adding and
 * editing both open AddressDetailsActivity through a single launcher whose callback reloads the
 * list. In pick mode the chosen address goes back to the caller as an activity result.
 */
package com.valmebex.mobpay.activity.address

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.convert.longOrZero
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.base.ItemListAdapter
import com.valmebex.mobpay.binding.AddressBookBinding
import com.valmebex.mobpay.binding.ItemAddressBinding
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.google.gson.Gson
import javax.inject.Inject

class AddressBookActivity : BaseMvpActivity<AddressBookView, AddressBookRepository>(),
    AddressBookView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<AddressBookRepository>

    private lateinit var binding: AddressBookBinding

    /**
     * True only when the launching intent's "type" extra is exactly "pick". Any other value, or no
     * extra, gives browse mode, where a row tap opens the editor directly.
     */
    private var pickMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(R.string.address_book)
        setupToolbar()

        val type = intent.getStringExtra("type")
        pickMode = type == "pick"

        adapter.setItemBinder { address: Address, view: View ->
            val b = ItemAddressBinding.bind(view)
            b.title.setText(address.title)
            b.name.setText(address.recipientName)
            // Numbers are formatted with the "KR" region whatever the device locale.
            b.phone.setText(PhoneNumberFormatter.formatPhoneNumber(address.phone, "KR"))
            b.defaultIndicator.setVisibleIf(address.isDefault)
            b.address.setText(address.address)
            b.root.setOnClickListener { onRowClick(address, it) }
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.buttonRefresh.setOnClickListener(::onRetryClicked)
        binding.buttonAdd.setOnClickListener(::onAddClicked)

        // Loading starts only after the adapter, layout manager and buttons are wired, so the
        // first result has somewhere to go.
        presenter.start()
    }

    /**
     * Created during construction, before onCreate runs, so the binder set in onCreate attaches to
     * this same instance.
     */
    private val adapter = ItemListAdapter<Address>(R.layout.item_address)

    private fun onRetryClicked(view: View) {
        presenter.refresh()
    }

    private fun onAddClicked(view: View) {
        val intent = Intent(this, AddressDetailsActivity::class.java)
        addLauncher.launch(intent)
    }

    private fun onRowClick(address: Address, view: View) {
        if (pickMode) {
            showAddressMenu(address)
        } else {
            openAddressDetails(address)
        }
    }

    private fun showAddressMenu(address: Address) {
        AlertDialog.Builder(this)
            .setTitle(address.title.orEmpty())
            .setItems(
                arrayOf(
                    getString(R.string.select_address),
                    getString(R.string.edit_address)
                )
            ) { _, which ->
                if (which == 0) {
                    // The caller receives the address as Gson JSON plus its id passed through
                    // longOrZero. The "title" extra carries the address text, not address.title.
                    val data = Intent().apply {
                        putExtra("json_data", Gson().toJson(address))
                        putExtra("id", address.id.longOrZero())
                        putExtra("title", address.address)
                    }
                    this@AddressBookActivity.setResult(Activity.RESULT_OK, data)
                    this@AddressBookActivity.finish()
                } else {
                    openAddressDetails(address)
                }
            }
            .show()
    }

    private fun openAddressDetails(address: Address) {
        val intent = Intent(this, AddressDetailsActivity::class.java)
        // A positive id makes AddressDetailsActivity open in edit mode. Adding passes no id, so
        // the editor reads the default 0 and treats it as a new address.
        intent.putExtra("id", address.id.longOrZero())
        addLauncher.launch(intent)
    }

    /**
     * Registered as a field so registration happens before the activity starts, as the Activity
     * Result API requires. The callback ignores the result code, so the list reloads even when the
     * editor is cancelled.
     */
    private val addLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.refresh()
        }

    override fun injectDependencies() {
        app.presenterComponent.injectAddressBookActivity(this)
    }

    override fun createPresenter(): AddressBookRepository {
        return presenterProvider.get()
    }

    override fun setData(list: List<Address>) {
        adapter.setItems(list)
    }

    override fun hideNoAddress() {
        binding.noAddress.hide()
    }

    override fun showNoAddress() {
        binding.noAddress.show()
    }

    override fun createView(): AddressBookView =
        this

    override fun getRefreshButtonView(): View =
        binding.buttonRefresh

    override fun getProgressView(): View =
        binding.progressBar

    /**
     * Empty means the adapter holds no rows, so a failed refresh shows the error state only when
     * no addresses are already displayed.
     */
    override fun isListEmpty(): Boolean {
        return adapter.itemCount == 0
    }
}
