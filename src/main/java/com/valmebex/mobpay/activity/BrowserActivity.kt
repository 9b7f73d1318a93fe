/*
 * Shows web content in a WebView created in code and added to the layout container. onCreate picks
 * a source from the "type" extra: inline HTML, a named page or a receipt fetched by
 * BrowserPresenter, or a plain URL; the presenter answers through loadHtml, showProgress and
 * hideProgress. PageWebViewClient drives the progress bar, hides the page's own back button after
 * each load and keeps navigation inside the view, while the back key walks the WebView history
 * first.
 */
package com.valmebex.mobpay.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.view.hide
import app.view.show
import com.valmebex.mobpay.binding.ActivityBrowserBinding
import com.valmebex.mobpay.util.IntentHelper
import dagger.Lazy
import javax.inject.Inject

class BrowserActivity : BaseMvpActivity<BrowserView, BrowserPresenter>(), BrowserView {

    @Inject
    lateinit var presenterProvider: Lazy<BrowserPresenter>

    private var webView: WebView? = null

    private lateinit var binding: ActivityBrowserBinding

    override fun injectDependencies() {
        app.presenterComponent.injectBrowserActivity(this)
    }

    override fun createPresenter(): BrowserPresenter {
        return presenterProvider.get()
    }

    override fun createView(): BrowserView {
        return this
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 24 and above a throwaway WebView is created and destroyed before super.onCreate,
        // so WebView setup runs before the base class applies the saved locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val webView = createWebView()
            webView?.destroy()
        }
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        // A missing or empty title extra keeps the default activity title.
        intent.getStringExtra("title")?.also {
            if (it.isNotEmpty()) {
                title = it
            }
        }
        webView = createWebView()
        webView?.setInitialScale((100 * resources.displayMetrics.density).toInt())

        webView?.also {
            binding.container.addView(it, 0)
        } ?: return

        binding.progressBar.show()
        webView?.webViewClient = PageWebViewClient()
        webView?.webChromeClient = WebChromeClient()
        webView?.setInitialScale((100 * resources.displayMetrics.density).toInt())
        webView?.settings?.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            builtInZoomControls = true
            displayZoomControls = false
            defaultTextEncodingName = "utf-8"
        }
        val type = intent.getStringExtra("type") ?: "type_url"
        when (type) {
            "type_html" -> {
                // Inline HTML gets the portal base URL so relative links and resources resolve
                // against it; a missing extra loads an empty page.
                val page = intent.getStringExtra("page_html") ?: ""
                loadHtml("https://portal.example/", page)
            }
            "type_api_page" -> {
                val page = intent.getStringExtra("page") ?: ""
                presenter.loadPage(page)
            }
            "type_receipt" -> {
                // A missing id extra sends 0 to the presenter.
                val id = intent.getLongExtra("id", 0)
                presenter.loadReceipt(id)
            }
            // "type_url" and any other type load the "url" extra
            else -> {
                intent?.getStringExtra("url")?.also {
                    if (it.isNotBlank()) {
                        // Only the URL branch turns off caching and enables DOM storage; a missing
                        // or blank url leaves the WebView empty with the progress bar still shown.
                        webView?.settings?.apply {
                            cacheMode = WebSettings.LOAD_NO_CACHE
                            domStorageEnabled = true
                            javaScriptEnabled = true
                        }
                        webView?.loadUrl(it)
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first and leaves the activity only once the WebView
            // cannot go back.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onSupportNavigateUp(): Boolean {
        if (!super.onSupportNavigateUp()) {
            onBackPressed()
        }
        return true;
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun loadHtml(baseUrl: String, data: String) {
        webView?.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null)
    }

    /**
     * Tries a WebView on this activity, then on a context built from an empty Configuration, and
     * returns null if both constructors throw.
     */
    private fun createWebView(): WebView? {
        return try {
            WebView(this)
        } catch (e: Exception) {
            try {
                WebView(createConfigurationContext(Configuration()))
            } catch (e: Exception) {
                null
            }
        }
    }

    private inner class PageWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The guard skips the script and progress updates once the activity is destroyed.
            if (isDestroyed) return
            // Runs a script that hides a button whose class attribute is exactly
            // navigation-bar__back, if the page has one.
            view?.loadUrl(
                """
                        javascript:(function(){
                          var backButton = document.querySelector("button[class=navigation-bar__back]");
                          if (backButton instanceof HTMLElement) {
                            backButton.hidden = true;
                          }
                        })()
                    """
            )
            hideProgress()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (isDestroyed) return
            showProgress()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true means the WebView never loads a URL by itself: tel: links go to
            // IntentHelper.dial, https: links load in this view, and any other scheme, http:
            // included, is dropped.
            if (url == null) return true
            if (url.startsWith("tel:")) {
                IntentHelper.dial(this@BrowserActivity, url)
            } else if (url.startsWith("https:") && view != null) {
                view.loadUrl(url)
            }
            return true
        }
    }
}
