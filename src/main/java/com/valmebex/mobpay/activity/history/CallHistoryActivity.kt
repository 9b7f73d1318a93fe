/*
 * Shows the stored call history as a one-column list and places a phone call when a row's call
 * button is tapped. The presenter comes from the injected lazy provider. It loads the history on
 * create and again after login, then hands the rows back through showHistory to the adapter. A tap
 * goes to placeCall. If CALL_PHONE is held, placeCall dials and asks the presenter to save a fresh
 * record. If not, it remembers the item and requests the permission, and the launcher callback
 * repeats the call for that item once it is granted.
 */
package com.valmebex.mobpay.activity.history

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.hasPermission
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityCallHistoryBinding
import com.valmebex.mobpay.model.CallHistoryItem
import com.valmebex.mobpay.util.IntentHelper
import com.valmebex.mobpay.util.PhoneNumberFormatter
import dagger.Lazy

class CallHistoryActivity(
) : BaseMvpActivity<CallHistoryView, CallHistoryPresenter>(), CallHistoryView {

    private lateinit var binding: ActivityCallHistoryBinding

    private val adapter: CallHistoryAdapter = CallHistoryAdapter()
    /**
     * The item whose call waits on the permission prompt; the launcher callback passes it back
     * into placeCall when the user grants CALL_PHONE.
     */
    private var pendingItem: CallHistoryItem? = null

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) placeCall(pendingItem)
            }

    /**
     * Filled by injectDependencies through the presenter component; createPresenter calls get on
     * it, so injection has to come first or the lateinit access throws.
     */
    lateinit var presenterProvider: Lazy<CallHistoryPresenter>

    override fun injectDependencies() {
        app.presenterComponent.injectCallHistoryActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        setupToolbar()
        title = getString(R.string.call_history)

        // A grid with a span count of 1 lays the rows out one per line, like a vertical list.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { item -> placeCall(item) }

        initViews()
        presenter.loadHistory()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        // Reloads so the list reflects the state after login.
        presenter.loadHistory()
    }

    override fun createPresenter(): CallHistoryPresenter = presenterProvider.get()

    override fun createView(): CallHistoryView = this

    override fun showHistory(items: List<CallHistoryItem>) {
        adapter.setItems(items)
    }

    private fun placeCall(item: CallHistoryItem?) {
        if (item == null) return
        // Stored before the permission check, so the launcher callback can retry with this same
        // item if the prompt has to be shown.
        pendingItem = item

        if (hasPermission(Manifest.permission.CALL_PHONE)) {
            // A null phone or code becomes an empty string here, and the item's isLocal flag is
            // passed as use050.
            val dialNumber = PhoneNumberFormatter.buildDialNumber(
                    phone = item.phone.orEmpty(),
                    code = item.code.orEmpty(),
                    use050 = item.isLocal
            )
            IntentHelper.call(this, dialNumber)
            // The presenter inserts a new record stamped with the current date and then reloads,
            // so the dialed number appears in the list.
            presenter.saveCall(item)
        } else {
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }
}
