/*
 * Loads content for BrowserActivity on the IO scheduler and hands it to the view on the main
 * thread as HTML under the portal base URL. Progress is shown when a request starts and hidden on
 * success and failure alike; failures are otherwise ignored.
 */
package com.valmebex.mobpay.activity

import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.ReceiptResult
import com.valmebex.mobpay.model.SitePage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrowserPresenter(private val api: ApiService) : BasePresenter<BrowserView>() {

    fun loadPage(name: String) {
        view?.showProgress()
        val page = when (name) {
            "page_terms" -> {
                api.getTermsPage()
            }
            "page_privacy_policy" -> {
                api.getPrivacyPage()
            }
            else -> {
                // An unrecognised name yields an empty page, which onPageLoaded skips, so the view
                // only hides its progress.
                Single.just(SitePage(""))
            }
        }
        page
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPageLoaded(it) }, { onPageError(it) })
    }

    fun loadReceipt(id: Long) {
        view?.showProgress()
        api.getReceipt(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiptLoaded(it) }, { onReceiptError(it) })
    }

    private fun onPageLoaded(page: SitePage) {
        view?.hideProgress()
        // A null or blank description leaves whatever the WebView already shows.
        if ((page.description ?: "").isNotBlank()) {
            view?.loadHtml("https://portal.example/", page.description ?: "")
        }
    }

    private fun onPageError(e: Throwable) {
        view?.hideProgress()
    }

    private fun onReceiptLoaded(receipt: ReceiptResult) {
        view?.hideProgress()
        // A receipt without HTML loads an empty page.
        view?.loadHtml("https://portal.example/", receipt.receiptHtml ?: "")
    }

    private fun onReceiptError(e: Throwable) {
        view?.hideProgress()
    }
}
