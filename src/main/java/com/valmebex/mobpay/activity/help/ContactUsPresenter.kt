/*
 * Fetches contacts synchronously and hands them to the view, turning errors and null into an empty
 * list.
 */
package com.valmebex.mobpay.activity.help

import com.valmebex.mobpay.repository.ContactUsRepository
import com.valmebex.mobpay.base.RxPresenter

class ContactUsPresenter(private val contactUsDataProvider: ContactUsRepository) : RxPresenter<ContactUsView>() {

    fun loadContacts() {
        view?.apply {
            // blockingGet waits on the calling thread until the repository answers.
            val contacts = contactUsDataProvider.getContactUs()
                    .onErrorReturn { emptyList() }
                    .blockingGet().orEmpty()

            showContacts(contacts)
        }
    }

}
