/*
 * Contract through which the presenter delivers the loaded contact list to the screen.
 */
package com.valmebex.mobpay.activity.help

import com.valmebex.mobpay.activity.BaseView
import com.valmebex.mobpay.model.ContactUs

interface ContactUsView : BaseView {

    fun showContacts(contacts: List<ContactUs>)

}
