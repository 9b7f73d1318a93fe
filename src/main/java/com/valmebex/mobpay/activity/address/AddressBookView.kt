/*
 * Callbacks that AddressBookRepository uses to show addresses or the empty notice.
 */
package com.valmebex.mobpay.activity.address

import com.valmebex.mobile.market.model.Address
import com.valmebex.mobpay.activity.ProgressAwareView

interface AddressBookView : ProgressAwareView {
    fun hideNoAddress()
    fun showNoAddress()
    fun setData(list: List<Address>)
}
