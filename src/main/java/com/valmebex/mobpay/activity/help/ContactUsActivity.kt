/*
 * Shows the contact list screen: onCreate inflates the layout, sets up the toolbar and an FAQ
 * button, attaches a ContactUsAdapter to a vertical list, then asks the presenter to load
 * contacts. The presenter answers through showContacts, which keeps only entries whose langCode
 * equals preferences.uiLocale before passing them to the adapter.
 */
package com.valmebex.mobpay.activity.help

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.startActivity
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ContactUsBinding
import com.valmebex.mobpay.model.ContactUs
import javax.inject.Inject

class ContactUsActivity : BaseMvpActivity<ContactUsView, ContactUsPresenter>(), ContactUsView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<ContactUsPresenter>

    private lateinit var binding: ContactUsBinding

    private val adapter = ContactUsAdapter()

    override fun injectDependencies() = app.presenterComponent.injectContactUsActivity(this)

    override fun createView(): ContactUsView = this

    /**
     * presenterProvider is lateinit, so this only works once injectDependencies has filled it.
     */
    override fun createPresenter(): ContactUsPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        title = getString(R.string.contact_us)

        binding.buttonFaq.setOnClickListener {
            startActivity(FaqActivity::class)
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // Loading starts only after the adapter is attached, so the result lands in a list that
        // can display it.
        presenter.loadContacts()
    }

    override fun showContacts(contacts: List<ContactUs>) {
        // Entries in any other language are dropped; if none match, the list shows nothing.
        adapter.setContacts(contacts.filter { it.langCode == preferences.uiLocale })
    }

}
