/*
 * Fetches history pages through ApiService and keeps every loaded page in one list. refresh, or a
 * new type, loads page 0, and loadMore asks for the next page. onPageLoaded replaces or extends
 * the list and hands the view a copy. The loading flag, set in load and cleared in doFinally,
 * keeps further pages from stacking up, and all requests share one CompositeDisposable.
 */
package com.valmebex.mobpay.activity.history

import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.Transaction
import com.valmebex.mobpay.model.Transactions
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Presenter of a TransactionHistoryFragment: the signed-in user's withdrawals or deposits, page by
 * page (pages count from 0), one request at a time.
 */
class HistoryRepository(
    private val preferences: UserPreferences,
    private val api: ApiService
) : BasePresenter<TransactionHistoryView>() {

    private val disposables = CompositeDisposable()
    private val transactions = mutableListOf<Transaction>()
    private var type = "WITHDRAW"
    private var page = 0
    private var totalPages = 0
    private var loading = false

    fun loadTransactions(type: String) {
        this.type = type
        refresh()
    }

    fun refresh() {
        load(0)
    }

    /**
     * Does nothing while a page is loading or when the last page is already shown.
     */
    fun loadMore() {
        if (!loading && page + 1 < totalPages) {
            load(page + 1)
        }
    }

    /**
     * A refresh for page 0 is allowed while loading and replaces the running request; a later page
     * is refused while one loads.
     */
    private fun load(pageToLoad: Int) {
        // Without a session there is no history to ask for; the screen reloads after login.
        if (loading && pageToLoad > 0 || !preferences.hasAuthToken()) return
        // Clearing first cancels a running request, whose doFinally resets loading. Setting
        // loading after the clear keeps that reset from undoing the new flag.
        disposables.clear()
        loading = true
        // Any type other than DEPOSIT, including the default, asks for withdrawals.
        val request = if (type == "DEPOSIT") api.getDepositTransactions(pageToLoad) else api.getWithdrawTransactions(pageToLoad)
        disposables.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadStarted() }
            .doFinally { onLoadFinished() }
            .subscribe({ onPageLoaded(pageToLoad, it) }, { onLoadError(it) }))
    }

    private fun onLoadStarted() {
        view?.hideRetryButton()
        view?.showRefreshing()
    }

    private fun onLoadFinished() {
        loading = false
        view?.hideRefreshing()
    }

    private fun onPageLoaded(loadedPage: Int, result: Transactions) {
        // Page 0 starts the list again; later pages are appended.
        if (loadedPage == 0) transactions.clear()
        transactions.addAll(result.transactions.orEmpty())
        page = loadedPage
        // A missing total counts as 0, which stops loadMore. For example, with totalPages 3, page
        // 0 leads to page 1, but at page 2 it stops because 3 is not below 3.
        totalPages = result.totalPages ?: 0
        // toList gives the view a snapshot, so later appends do not change the list it holds.
        view?.showTransactions(transactions.toList())
        if (transactions.isEmpty()) view?.showEmptyView() else view?.hideEmptyView()
    }

    private fun onLoadError(error: Throwable) {
        // The retry button appears only when nothing is listed; a failed later page keeps the list
        // and only reports the error.
        if (transactions.isEmpty()) view?.showRetryButton()
        if (error is IOException) view?.showNetworkError() else view?.onUnknownError()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
