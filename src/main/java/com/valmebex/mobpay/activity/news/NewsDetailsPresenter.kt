/*
 * Loads one news item by id on an IO thread and shows it on the main thread as an HTML page built
 * from a template asset. loadNews first sets the loading state, then exactly one of onNewsLoaded
 * or onNewsLoadError settles it. Every view call is a safe call, so it is skipped while no view is
 * attached. buildHtml reads the asset again on each success and fills three placeholders.
 */
package com.valmebex.mobpay.activity.news

import android.content.Context
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.News
import app.mvp.BasePresenter
import app.market.util.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class NewsDetailsPresenter(private val context: Context, private val api: ApiService) :
    BasePresenter<NewsDetailsView>() {

    private val templateFile = "news_template.html"
    private val titlePlaceholder = "{{title}}"
    private val datePlaceholder = "{{pub_date}}"
    private val contentPlaceholder = "{{content}}"

    /**
     * Progress stays visible and content and error stay hidden until one of the two callbacks
     * below runs.
     */
    fun loadNews(id: Long) {
        view?.showProgress()
        view?.hideContent()
        view?.hideError()

        api.getNewsItem(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onNewsLoaded, ::onNewsLoadError)
    }

    private fun onNewsLoaded(news: News) {
        view?.showDetails(buildHtml(news))
        view?.showContent()
        view?.hideProgress()
    }

    private fun onNewsLoadError(error: Throwable) {
        view?.hideProgress()

        // IOException maps to the no-internet message; any other throwable gets the generic error
        // message.
        when (error) {
            is IOException -> {
                view?.showNoInternet()
            }
            else -> {
                view?.showUnknownError()
            }
        }
    }

    private fun buildHtml(news: News): String {
        val template = readTemplate()

        // The replacement ignores case, so {{TITLE}} also matches, and a null field becomes empty
        // text.
        val htmlWithTitle = template.replace(titlePlaceholder, news.title ?: "", true)
        val htmlWithDate = htmlWithTitle.replace(datePlaceholder, DateUtils.formatDate(news.pubDate) ?: "", true)
        // The description field, not a separate body, becomes the page content.
        return htmlWithDate.replace(contentPlaceholder, news.description ?: "", true)
    }

    private fun readTemplate(): String {
        // Reads the asset line by line and adds a newline after each line, so the result always
        // ends with one.
        val reader = BufferedReader(InputStreamReader(context.assets.open(templateFile)))

        val stringBuilder = StringBuilder()
        var line: String? = reader.readLine()
        while (line != null) {
            stringBuilder.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()

        return stringBuilder.toString()
    }
}
