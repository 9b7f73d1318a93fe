/*
 * Drives payment for one provider. On creation it requires a login, then reads the provider name,
 * logo and id from the launching intent or a deep-link path, and passes the id and any
 * JSON-decoded provider to the presenter. The presenter answers through the view methods: it lists
 * services, builds the chosen service's form through FormController, opens a nested copy of this
 * screen for another provider, or opens confirmation with the form as JSON. Contact picking chains
 * a permission request, the picker and a presenter lookup into the stored onContactPicked
 * callback. A RESULT_OK from confirmation or a nested screen finishes this one.
 */
package com.valmebex.mobpay.activity.payment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.convert.isTrue
import app.image.loadResized
import app.market.util.longId
import app.navigation.hasPermission
import app.navigation.startActivity
import app.view.getChildViews
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobpay.binding.ActivityPaymentServiceBinding
import com.valmebex.mobpay.binding.ServiceItemBinding
import com.valmebex.mobpay.form.field.FormController
import com.valmebex.mobpay.model.PaymentForm
import com.valmebex.mobpay.model.PaymentProvider
import com.valmebex.mobpay.model.PaymentProviderService
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject

class PaymentServiceActivity : BaseMvpActivity<PaymentView, PaymentPresenter>(), PaymentView {

    @Inject lateinit var presenterProvider: Lazy<PaymentPresenter>
    @Inject lateinit var gson: Gson
    override fun injectDependencies() {
        app.presenterComponent.injectPaymentServiceActivity(this)
    }

    override fun createView(): PaymentView = this
    override fun createPresenter(): PaymentPresenter = presenterProvider.get()


    /**
     * Kept so showPaymentForm can copy the name and logo into the form it sends to confirmation.
     */
    private var providerName: String? = null
    private var providerLogo: String? = null

    /**
     * Each pickContactNumber call replaces this callback. It runs only when the presenter resolves
     * a phone number from the picked contact.
     */
    private var onContactPicked: ((String) -> Unit)? = null
    private lateinit var binding: ActivityPaymentServiceBinding

    /**
     * Launchers are registered as field initializers so that registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val contactPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val phone = presenter.getContactNumber(this@PaymentServiceActivity, data)
                    // A contact with no number the presenter can read leaves the callback
                    // uncalled.
                    if (phone != null) {
                        onContactPicked?.invoke(phone)
                    }
                }
            }
        }

    private val confirmationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Finishing on success passes completion back through any chain of nested payment
                // screens.
                finish()
            }
        }

    private val serviceResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                pickContact()
            }
        }

    private fun pickContactNumber(callback: (String) -> Unit) {
        onContactPicked = callback
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            pickContact()
        } else {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    private fun pickContact() {
        // If no app handles a phone-contact pick, the request is dropped without feedback.
        try {
            val pickIntent = Intent(Intent.ACTION_PICK).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
            contactPickerLauncher.launch(pickIntent)
        } catch (e: ActivityNotFoundException) {
            // No contact picker available
        }
    }

    override fun showPaymentForm(paymentForm: PaymentForm) {
        // The name and logo come from the last showProviderName and showLogo calls, so they are
        // null if those never ran.
        paymentForm.providerLogo = providerLogo
        paymentForm.name = providerName
        val intent = Intent(this, PaymentConfirmationActivity::class.java).apply {
            putExtra("payment_form", gson.toJson(paymentForm))
        }
        confirmationLauncher.launch(intent)
    }

    private lateinit var formDelegate: FormController

    override fun onUnknownError() {
        showMessageRes(R.string.unknown_error_occurred_try_later)
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the binding is inflated, so no other setup runs for a logged-out user.
        if (!presenter.isLoggedIn()) {
            startActivity(LoginActivity::class)
            finish()
            return
        }

        binding = ActivityPaymentServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        formDelegate = FormController(app.presenterComponent)
        // The keyboard is hidden before each submit, then the validated fields go to the
        // presenter.
        formDelegate.beforeSubmitCallback = { hideKeyboard() }
        formDelegate.submitListener = { validatedFields -> presenter.submitForm(validatedFields) }
        formDelegate.contactPickListener = { callback -> pickContactNumber(callback) }

        showProviderName(intent.getStringExtra("provider_name"))
        showLogo(intent.getStringExtra("provider_logo"))

        // Example: the path /p/providers/42 yields id 42, and so does /p/7/42 because its second
        // segment is numeric. The path /p/services/42, or any path with fewer than three segments,
        // yields null and falls back to the "id" extra.
        val idFromUri = intent.data?.pathSegments?.takeIf { it.size >= 3 }?.let { segments ->
            val typeSegment = segments[1]
            val idSegment = segments[2]
            val isProviderType = typeSegment == "providers" || typeSegment.toLongOrNull() != null
            if (isProviderType) idSegment.toLongOrNull() else null
        }

        val id = idFromUri ?: intent.longId("id")
        var selectedProvider: PaymentProvider? = null

        // The JSON provider is used only when the id did not come from the URI. A missing or blank
        // json_data leaves it null.
        if (idFromUri == null) {
            intent.getStringExtra("json_data")?.takeIf { it.isNotBlank() }?.let {
                selectedProvider = gson.fromJson(it, PaymentProvider::class.java)
            }
        }

        presenter.onProviderSelected(id, selectedProvider)

        requireLogin()
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun showProviderName(name: String?) {
        providerName = name
        binding.providerNameView.text = name
        title = name
    }

    override fun showLogo(logo: String?) {
        providerLogo = logo
        binding.logoView.setVisibleIf(!logo.isNullOrBlank())
        binding.logoView.loadResized(logo)
    }

    /**
     * With exactly one service, it is selected at once and the list stays hidden. An empty list
     * shows an empty scroll view.
     */
    override fun showServiceList(services: List<PaymentProviderService>) {
        binding.servicesContainer.removeAllViews()
        if (services.size == 1) {
            val service = services.first()
            presenter.onServiceSelected(service)
            binding.servicesScrollView.hide()
        } else {
            binding.servicesScrollView.show()
            services.forEach { service ->
                val itemBinding = ServiceItemBinding.inflate(layoutInflater, binding.servicesContainer, false)
                itemBinding.titleView.text = service.name
                itemBinding.titleView.isSelected = service.isSelected.isTrue()

                itemBinding.root.setOnClickListener {
                    // Marks only the tapped row's title as selected by comparing each child with
                    // this row's root.
                    binding.servicesContainer.getChildViews().forEach { child ->
                        child.findViewById<TextView>(R.id.titleView).isSelected = (child == itemBinding.root)
                    }
                    presenter.onServiceSelected(service)
                }

                binding.servicesContainer.addView(itemBinding.root)
                // Each service flagged as selected is reported to the presenter in list order
                // while the rows are built.
                if (service.isSelected.isTrue()) {
                    presenter.onServiceSelected(service)
                }
            }
        }
    }

    override fun showSelectedService(service: PaymentProviderService) {
        binding.formView.show()
        // The fields are rebuilt from the selected service each time a service is chosen.
        formDelegate.setupFields(binding.formView, binding.fieldsContainer, service.fields, service)
    }

    override fun showProvider(provider: PaymentProvider) {
        // Opens another instance of this screen, which picks up the provider from json_data in
        // onCreate.
        val intent = Intent(this, PaymentServiceActivity::class.java)
        intent.putExtra("json_data", gson.toJson(provider))
        serviceResultLauncher.launch(intent)
    }
}
