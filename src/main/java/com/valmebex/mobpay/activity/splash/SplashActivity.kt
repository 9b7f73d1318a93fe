package com.valmebex.mobpay.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.d_2
import app.navigation.startActivity
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.adapter.LocaleListAdapter
import d.a_2
import javax.inject.Inject

class SplashActivity : BaseMvpActivity<SplashView, SplashPresenter>(), SplashView {
    @field:Inject
    lateinit var presenterProvider: a_2<SplashPresenter>

    override fun injectDependencies() {
        app.component().inject(this)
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

    override fun showLanguageDialog() {
        val localeAdapter = LocaleListAdapter(this)
        d_2.a_2(this)
                .o(R.string.select_language)
                .c(localeAdapter) { _, which ->
                    presenter.applyLocale(localeAdapter.getLocale(which))
                }
                .d(false)
                .r()
    }

    override fun openMainActivity() {
        startActivity(MainActivity::class) {
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            it.putExtra("deep_link", intent.getStringExtra("deep_link"))
            it.putExtra("news_id", intent.getStringExtra("news_id"))
        }
        finish()
    }

    override fun recreateActivity() {
        app.recreateActivity(this)
    }
}
