/*
 * Fetches news five items per page and passes each page to the view, keeping paging state between
 * calls. currentPage, totalPages and loading gate loadNextPage, so only one request runs at a time
 * and none goes past the last page. Both results and errors arrive on the main thread, where they
 * update that state.
 */
package com.valmebex.mobpay.activity.news

import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.NewsList
import app.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class NewsListPresenter(private val api: ApiService): BasePresenter<NewsListView>() {

    /**
     * -1 means no page has loaded yet, so the first request asks for page 0.
     */
    private var currentPage = -1

    /**
     * The total is unknown until the first response; MAX_VALUE lets that first request through.
     */
    private var totalPages = Int.MAX_VALUE

    private var loading = false

    private val pageSize = 5

    fun loadNextPage() {

        if (!loading && currentPage + 1 < totalPages) {

            loadPage(currentPage + 1)
        }
    }

    private fun loadPage(page: Int) {
        loading = true
        // Only the first page hides the list; later pages append below the items already shown.
        if (page == 0) view?.hideList()
        view?.hideError()

        api.getNews(page, pageSize).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onPageLoaded(page, response) }, ::onPageLoadError)
    }

    private fun onPageLoaded(requestedPage: Int, newsList: NewsList) {
        // A missing total becomes 0, which blocks all further pages. Example: with totalPages 3,
        // after page 2 loads the check 2 + 1 < 3 fails, so paging stops.
        totalPages = newsList.totalPages ?: 0
        currentPage = requestedPage
        view?.hideProgress()

        newsList.news?.let { view?.showNews(it.toList()) }

        view?.showList()
        loading = false
    }

    private fun onPageLoadError(error: Throwable) {
        // currentPage stays unchanged on failure, so the next call retries the same page.
        loading = false
        view?.hideProgress()

        when (error) {
            is IOException -> {
                view?.showNoInternet()
            }
            else -> {
                view?.showUnknownError()
            }
        }
    }
}
