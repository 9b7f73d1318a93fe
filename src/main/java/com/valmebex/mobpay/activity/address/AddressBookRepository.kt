/*
 * Fetches shipping addresses for AddressBookView. start and refresh both trigger the same load,
 * and each load's subscription is tracked through addDisposable.
 */
package com.valmebex.mobpay.activity.address

import com.valmebex.mobile.market.model.Address
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.base.RxPresenter
import javax.inject.Inject

class AddressBookRepository @Inject constructor(private val api: ApiService) :
    RxPresenter<AddressBookView>() {

    private fun loadAddresses() {
        api.getShippingAddresses()
            .ioToMain()
            .compose(view?.progressDecorator<List<Address>>())
            .compose(view?.refreshDecorator<List<Address>>())
            .subscribe(
                { list ->
                    if (list.isEmpty()) {
                        // An empty list still reaches setData below, so stale rows are cleared
                        // while the empty notice shows.
                        this.view?.showNoAddress()
                    } else {
                        this.view?.hideNoAddress()
                    }
                    this.view?.setData(list)
                },
                { }
            )
            .addDisposable()
    }

    fun start() {
        loadAddresses()
    }

    fun refresh() {
        loadAddresses()
    }
}
