/*
 * Splash screen that, through SplashPresenter, either asks for a UI language on first launch or
 * goes straight to MainActivity. onCreate starts the presenter, which calls back via SplashView to
 * show the dialog, apply the locale and open the main screen.
 */
package com.valmebex.mobpay.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.navigation.startActivity
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.base.LocaleListAdapter
import dagger.Lazy
import javax.inject.Inject

class SplashActivity : BaseMvpActivity<SplashView, SplashPresenter>(), SplashView {
    @field:Inject
    lateinit var presenterProvider: Lazy<SplashPresenter>

    override fun injectDependencies() {
        app.presenterComponent.injectSplashActivity(this)
    }

    override fun createPresenter(): SplashPresenter {
        return presenterProvider.get()
    }

    override fun createView(): SplashView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.start()
    }

    /**
     * Not cancelable, so a first launch can only go on by picking a language; the tapped row index
     * selects the locale from the adapter.
     */
    override fun showLanguageDialog() {
        val localeAdapter = LocaleListAdapter(this)
        AlertDialog.Builder(this)
                .setTitle(R.string.select_language)
                .setAdapter(localeAdapter) { _, which ->
                    presenter.applyLocale(localeAdapter.getLocale(which))
                }
                .setCancelable(false)
                .show()
    }

    override fun openMainActivity() {
        startActivity(MainActivity::class) {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // Both extras are copied from the incoming intent; when one is absent it is passed on
            // as null.
            putExtra("deep_link", intent.getStringExtra("deep_link"))
            putExtra("news_id", intent.getStringExtra("news_id"))
        }
        finish()
    }

    override fun applyLocaleToActivity() {
        app.applyLocaleToActivity(this)
    }
}
