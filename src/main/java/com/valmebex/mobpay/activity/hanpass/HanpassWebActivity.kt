/*
 * Hosts the member page in a WebView and bridges it to native code. The page's file chooser opens
 * an image picker, asking for storage permission first if needed. The picked Uri goes to the
 * presenter, and the saved file comes back through onImageSelected to answer the page. After each
 * page load, two scripts run: one fills the phone number, and one points market buttons at a
 * JavaScript bridge that closes the screen. Every path out of the picker answers the pending
 * chooser, with a Uri or with null.
 */
package com.valmebex.mobpay.activity.hanpass

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.convert.isTrue
import app.view.hide
import app.view.show
import app.navigation.hasPermission
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import com.vansuita.pickimage.listeners.IPickResult
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.ActivityHanpassBinding
import com.valmebex.mobpay.util.IntentHelper
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * The activity is both the view for its presenter and the receiver of image picks.
 */
class HanpassWebActivity : BaseMvpActivity<HanpassView, HanpassPresenter>(),
    HanpassView, IPickResult {

    /**
     * createPresenter pulls the presenter from this provider after injection.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<HanpassPresenter>

    private lateinit var binding: ActivityHanpassBinding
    /**
     * Holds the page's chooser callback from onShowFileChooser until onImageSelected answers it
     * with a Uri or clearFileCallback answers it with null. It is nulled after each answer, so no
     * callback is answered twice.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Stays empty until the presenter supplies a number. It is read each time the fill script is
     * built in onPageFinished.
     */
    private var phoneNumber = ""
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var permissionSnackBar: Snackbar
    /**
     * Stays null if both creation attempts fail. Every use goes through a safe call, so the screen
     * then opens without a page.
     */
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Create and discard a WebView once before the activity sets up its views
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WebView(this).destroy()
            } catch (ex: Exception) {
                // The retry uses a context with an empty Configuration. If that fails too, the
                // error is swallowed so the activity still starts.
                try {
                    WebView(createConfigurationContext(Configuration())).destroy()
                } catch (ex2: Exception) {

                }
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityHanpassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupToolbar()

        // This uses the same two-step creation as the warm-up. If both attempts fail, nothing is
        // added to the container.
        try {
            webView = WebView(this)
        } catch (ex: Exception) {
            try {
                webView = WebView(createConfigurationContext(Configuration()))
            } catch (ex2: Exception) {

            }
        }

        webView?.let { webView ->
            binding.webContainer.addView(webView)
            webView.webViewClient = PageClient()
            // Returning true keeps the callback pending, so it must later be answered through
            // onImageSelected or clearFileCallback.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    this@HanpassWebActivity.fileCallback = filePathCallback
                    openImagePicker()
                    return true
                }
            }
            // This exposes openHanpassApp to page scripts under the name OnClickMoveMarket. The
            // button-rewrite script in PageClient wires page buttons to it.
            webView.addJavascriptInterface(object {
                @JavascriptInterface
                fun openHanpassApp() {
                    presenter.onCloseRequested()
                }
            }, "OnClickMoveMarket")
            // The scale is a percentage tied to screen density. For example, density 2.0 gives 200
            // and density 3.0 gives 300.
            webView.setInitialScale((100 * resources.displayMetrics.density).toInt())
            webView.settings?.let {
                // With no cache, every load, including loads after login, is fetched again.
                it.cacheMode = WebSettings.LOAD_NO_CACHE
                it.builtInZoomControls = true
                it.displayZoomControls = false
                it.javaScriptEnabled = true
                it.defaultTextEncodingName = "utf-8"
            }
        }

        // The page loads at once. After login, onLoginSuccess loads it again with a fresh phone
        // number.
        presenter.loadMemberPage()
        requireLogin()
        // The Snackbar is built once and reused, and the isShown check in onPermissionResult keeps
        // it from being shown again while visible.
        permissionSnackBar =
            Snackbar.make(binding.toolbarContainer.toolbar, R.string.storage_permission_unavailable, Snackbar.LENGTH_LONG)
        // This is registered in onCreate, which is before the activity starts, as the Activity
        // Result API requires.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through the page's history. It leaves the screen only when there is
        // nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack().isTrue()) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every early exit answers the pending chooser with null so the page can try again. Only when
     * uri and bitmap are both non-null does processing go on.
     */
    override fun onPickResult(image: PickResult?) {
        if (image == null) {
            clearFileCallback()
            return
        }

        if (image.error != null) {
            clearFileCallback()
            // An error without a message shows an empty toast.
            showToastMessage(image.error?.message ?: "")
            return
        }

        if (image.uri == null || image.bitmap == null) {
            clearFileCallback()
            return
        }

        // The elvis only satisfies the compiler, since the earlier check already rules out null.
        // The presenter reloads the image from the uri, so the picked bitmap itself is not used.
        val uri = image.uri ?: return
        presenter.processImage(uri)
    }

    override fun showUrl(url: String) {
        // The spinner shows only when there is a page to load, and PageClient hides it when
        // loading ends.
        if (webView != null) binding.progressBar.show()
        webView?.loadUrl(url)
    }

    override fun setPhoneNumber(phone: String) {
        // This takes effect on the next page finish, not on the page already shown.
        phoneNumber = phone
    }

    override fun onImageSelected(uri: Uri) {
        // This answers the page with the saved file. Clearing the field afterwards stops
        // clearFileCallback from answering it again.
        fileCallback?.onReceiveValue(arrayOf(uri))
        fileCallback = null
    }

    override fun closeScreen() {
        // The other app is opened before this screen finishes.
        IntentHelper.openHanpass(this)
        finish()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        // The page is reloaded so that it gets the phone number stored after login.
        presenter.loadMemberPage()
    }

    override fun injectDependencies() {
        app.presenterComponent.injectHanpassWebActivity(this)
    }

    override fun createPresenter(): HanpassPresenter {
        // dagger.Lazy returns the same instance on every get.
        return presenterProvider.get()
    }

    override fun createView(): HanpassView {
        return this
    }

    private fun clearFileCallback() {
        fileCallback?.onReceiveValue(null)
        fileCallback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled result clears the chooser, whatever the request code.
        if (resultCode == RESULT_CANCELED) {
            clearFileCallback()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Now that permission is granted, the picker opens at once and the chooser stays
            // pending.
            openImagePicker()
            return
        }
        // The page's chooser is answered, so it can open again.
        clearFileCallback()
        if (!permissionSnackBar.isShown) {
            permissionSnackBar.show()
        }
    }

    private fun openImagePicker() {
        // Until permission is granted, the picker waits for onPermissionResult and the chooser
        // stays pending.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }

        val pickSetup = PickSetup().apply {
            // This matches the 1080 bound the presenter uses when it loads the image.
            setMaxSize(1080)
            setTitle(getString(R.string.picker_choose))
            setCameraButtonText(getString(R.string.picker_camera))
            setGalleryButtonText(getString(R.string.picker_gallery))
            setCancelText(getString(R.string.cancel))
            setProgressText(getString(R.string.picker_loading))
        }
        PickImageDialog.build(pickSetup).apply {
            // Since the dialog can't be dismissed by tapping outside it, cancelling goes through
            // the cancel listener, which answers the chooser with null.
            setCancelable(false)
            setOnPickCancel { clearFileCallback() }.show(this@HanpassWebActivity.supportFragmentManager)
        }
    }

    private inner class PageClient : WebViewClient() {
        /**
         * This runs after every page load, including navigation within the site.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.hide()

            // 페이지 넘어갈 때 마다 동작
            val lastSegment = Uri.parse(url ?: "").pathSegments?.lastOrNull()
            if (lastSegment != null) {
                presenter.sendUrlPath(lastSegment)
            }

            // 전화번호 자동 채우기
            val fillPhoneScript = """
                javascript:(function(){
                    var phoneInputEl = document.querySelector("input[name=phoneNumber]");
                    if (phoneInputEl instanceof HTMLInputElement) {
                        phoneInputEl.value = "$phoneNumber";
                        phoneInputEl.disabled = true;
                    }

                    var partnerCodeInputEl = document.querySelector("input[name=partnerCode]");
                    if (partnerCodeInputEl instanceof HTMLElement) {
                        partnerCodeInputEl.style.display = 'none';
                        var secEl = partnerCodeInputEl.closest("section");
                        if (secEl instanceof HTMLElement) {
                            secEl.style.display = 'none';
                        }
                    }
                })()
            """
            view?.loadUrl(fillPhoneScript)

            // Only buttons whose onclick is exactly "moveMarket();" are rewritten to call the
            // bridge. The recursion walks the NodeList that querySelectorAll returns.
            val moveMarketScript = """
                        javascript: (function() {
                          function addInterface(element) {
                            if (element instanceof HTMLElement) {
                              if (element.hasAttribute("onClick")) {
                                element.setAttribute('onClick', 'OnClickMoveMarket.openHanpassApp();');
                              }
                            } else if (element instanceof HTMLCollection || element instanceof NodeList) {
                              var i;
                              for (i = 0; i < element.length; i++) {
                                addInterface(element[i]);
                              }
                            }
                          }
                          addInterface(document.querySelectorAll("button[onclick='moveMarket();']"));
                        })()
                    """
            view?.loadUrl(moveMarketScript)
        }
    }
}
