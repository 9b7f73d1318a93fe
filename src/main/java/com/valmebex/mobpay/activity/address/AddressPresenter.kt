/*
 * Runs a form for creating or editing one shipping address. setAddressId picks the mode and loads
 * either the stored address or an empty one. setFields turns that address into four validated
 * FormField objects and hands them to the view. saveAddress later reads the values back from those
 * same objects by name and sends a create or update request, while deleteAddress removes the
 * address by id. The shared state is addressId, which sets the mode, and formFields, so saving
 * only has data after a load has finished.
 */
package com.valmebex.mobpay.activity.address

import android.content.Context
import app.convert.longOrZero
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobpay.R
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.base.RxPresenter
import com.valmebex.mobpay.base.ValidationContext
import com.valmebex.mobpay.util.PhoneNumberFormatter
import io.reactivex.Single

class AddressPresenter(
    private val context: Context,
    private val api: ApiService
) : RxPresenter<AddressView>(), ValidationContext {

    /**
     * Null means create mode; only a positive id from setAddressId sets it.
     */
    private var addressId: Long? = null

    /**
     * Cleared and refilled on every load; the view is given this same list instance.
     */
    private val formFields: MutableList<FormField> = mutableListOf()

    fun setAddressId(id: Long) {
        // An id of zero or less leaves addressId as it was, but the form still loads, e.g.
        // setAddressId(0) on a fresh presenter gives an empty create form.
        if (id > 0) addressId = id
        loadAddress()
    }

    fun saveAddress() {
        // Each value is looked up by field name; before setFields has run, every value is null.
        val address = Address(
                id = addressId,
                title = getFieldValue("title"),
                recipientName = getFieldValue("recipientName"),
                phone = getFieldValue("phone"),
                address = getFieldValue("address"))

        api.run {
            // The mode is checked when saving, so a null id creates a new address and a set id
            // updates the existing one.
            if (isEditMode()) updateShippingAddress(address) else createShippingAddress(address)
        }
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.errorDecorator())
                .doOnSubscribe { view?.hideSaveButton() }
                .subscribe({
                    view?.closeWithSuccess()
                }, {
                    view?.showSaveButton()
                })
                .addDisposable()
    }

    fun deleteAddress() {
        // Uses the same decorators and save-button handling as saveAddress.
        api.deleteShippingAddress(addressId.longOrZero())
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.errorDecorator())
                .doOnSubscribe { view?.hideSaveButton() }
                .subscribe({
                    view?.closeWithSuccess()
                }, {
                    view?.showSaveButton()
                })
                .addDisposable()
    }

    // In edit mode the stored address is loaded, otherwise the form starts empty
    private fun loadAddress() {
        (if (isEditMode()) api.getShippingAddress(addressId.longOrZero()) else Single.just(Address()))
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.contentDecorator())
                .compose(view?.refreshButtonDecorator())
                .subscribe({ address ->
                    setFields(address)
                }, {})
                .addDisposable()
    }

    /**
     * Clearing first keeps a reload from adding the fields twice.
     */
    private fun setFields(address: Address) {
        formFields.clear()

        formFields.add(FormField(name = "title",
                hint = getString(R.string.address_title),
                type = FieldType.STRING,
                value = address.title,
                validateRules = mutableListOf(requiredRule(), maxLengthRule(50)),
                required = true))

        formFields.add(FormField(name = "recipientName",
                hint = getString(R.string.address_recipient_name),
                type = FieldType.STRING,
                value = address.recipientName,
                validateRules = mutableListOf(requiredRule(), maxLengthRule(50)),
                required = true))

        formFields.add(FormField(name = "phone",
                hint = getString(R.string.phone_number),
                type = FieldType.STRING,
                value = PhoneNumberFormatter.formatPhoneNumber(address.phone, "KR"),
                mask = "{010}-[0000]-[0000]",
                validateRules = mutableListOf(requiredRule(), phoneRule(), maxLengthRule(50)),
                required = true))

        formFields.add(FormField(name = "address",
                hint = getString(R.string.address),
                type = FieldType.STRING,
                value = address.address,
                validateRules = mutableListOf(requiredRule(), maxLengthRule(255), minLengthRule(15)),
                required = true))

        view?.showFields(formFields)
    }

    private fun isEditMode(): Boolean {
        return addressId != null
    }

    private fun getFieldValue(name: String): String? {
        // The first field with a matching name wins; an unknown name gives null.
        return formFields.firstOrNull { it.name == name }?.value
    }

    /**
     * Supplies the Context that ValidationContext requires.
     */
    override fun getContext() = context
}
