/*
 * Shows one news item as HTML in a WebView created in code, with progress, error and retry states
 * driven by the presenter. onCreate builds the WebView, works out the news id from the intent and
 * asks the presenter to load it, and showDetails then renders the HTML. If the WebView cannot be
 * created, the content calls do nothing.
 */
package com.valmebex.mobpay.activity.news

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.content.res.AppCompatResources
import app.convert.longOrZero
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.splash.SplashActivity
import com.valmebex.mobpay.binding.ActivityNewsDetailsBinding
import dagger.Lazy
import javax.inject.Inject

class NewsDetailsActivity : BaseMvpActivity<NewsDetailsView, NewsDetailsPresenter>(), NewsDetailsView {

    @Inject lateinit var presenterProvider: Lazy<NewsDetailsPresenter>

    private lateinit var binding: ActivityNewsDetailsBinding

    private var webView: WebView? = null

    /**
     * Percent for setInitialScale: 100 times the screen density, so a density of 2.625 gives 262
     * after toInt truncation.
     */
    private val defaultZoom get() = (100 * resources.displayMetrics.density).toInt()

    override fun createView() = this

    override fun injectDependencies() = app.presenterComponent.injectNewsDetailsActivity(this)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A WebView is created and destroyed right away before super.onCreate()
            val webView = createWebView()
            webView?.destroy()
        }
        super.onCreate(savedInstanceState)
        binding = ActivityNewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        title = getString(R.string.news)

        val wv = createWebView()
        webView = wv
        if (wv != null) {
            // Inserted at index 0, so the container's other children are drawn above it.
            binding.webContainer.addView(wv, 0)
            wv.setInitialScale(defaultZoom)
            wv.settings?.apply {
                // LOAD_NO_CACHE makes resources that the page references load from the network
                // each time.
                cacheMode = WebSettings.LOAD_NO_CACHE
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                setBuiltInZoomControls(true)
                setDisplayZoomControls(false)
                javaScriptEnabled = true
            }
        }
        // The id is tried from four sources in order: a deep link path such as /news/42, then a
        // Long extra, then a String extra such as "42", then a slug extra. A zero or negative
        // result falls through to the next source.
        val uri = intent.data
        var id: Long? = null
        if (uri != null) {
            val segments = uri.pathSegments
            if (segments.size >= 2 && segments[0] == "news") {
                // A second segment that is not a number leaves id null, so the extras below are
                // tried.
                id = segments[1].toLongOrNull()
            }
        }
        if (id == null) {
            // getLongExtra returns the 0 default when the extra is missing or is not a Long.
            id = intent.getLongExtra("news_id", 0L)
        }
        if (id.longOrZero() <= 0L) {
            id = (intent.getStringExtra("news_id") ?: "").toLongOrNull()
        }
        // A slug link ("/news/42-new-rates") names the news by its leading number.
        if (id.longOrZero() <= 0L) {
            // A slug that does not start with a digit yields null.
            id = intent.getStringExtra("slug")?.takeWhile { it.isDigit() }?.toLongOrNull()
        }
        presenter.loadNews(id.longOrZero())

        with(binding.errorView) {
            setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this@NewsDetailsActivity, R.drawable.ic_refresh), null, null)
            setOnClickListener {
                // Retries with the id worked out above; the lambda captures the var, which is not
                // reassigned after this point.
                presenter.loadNews(id.longOrZero())
            }
        }
    }

    override fun createPresenter() = presenterProvider.get()

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same splash handling.
        android.R.id.home -> onBackPressed().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only the presence of the extra is checked, not its value; when it is present, the splash
        // screen starts before this activity finishes.
        if (intent.hasExtra("launched_from_background")) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        super.onBackPressed()
    }

    override fun showContent() {
        webView?.show()
    }

    override fun hideContent() {
        webView?.hide()
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun hideError() {
        binding.errorView.hide()
    }

    override fun showNoInternet() {
        binding.errorView.show()
        binding.errorView.setText(R.string.no_internet)
    }

    override fun showUnknownError() {
        binding.errorView.show()
        binding.errorView.setText(R.string.unknown_error_occurred_try_later)
    }

    override fun showDetails(content: String) {
        // Relative links and resources in the HTML resolve against the fixed base URL.
        webView?.loadDataWithBaseURL("https://app.example/", content, "text/html", "utf-8", null)
    }

    /**
     * Tries the activity context first, then a context built from an empty Configuration, and
     * returns null if both constructors throw.
     */
    private fun createWebView(): WebView? = try {
        WebView(this)
    } catch (e: Exception) {
        try {
            WebView(createConfigurationContext(Configuration()))
        } catch (e: Exception) {
            null
        }
    }
}
