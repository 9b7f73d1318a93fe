/*
 * Decides the splash flow: first launch shows the language dialog; otherwise, or once applyLocale
 * saves the choice and clears the first-launch flag, the locale is applied and the main screen
 * opened.
 */
package com.valmebex.mobpay.activity.splash

import app.mvp.BasePresenter
import com.valmebex.mobpay.model.UiLocale
import com.valmebex.mobpay.util.UserPreferences

class SplashPresenter(private val preferencesUtil: UserPreferences) : BasePresenter<SplashView>() {

    fun start() {
        if (preferencesUtil.isFirstLaunch) {
            view?.showLanguageDialog()
        } else {
            view?.applyLocaleToActivity()
            view?.openMainActivity()
        }
    }

    fun applyLocale(uiLocale: UiLocale) {
        preferencesUtil.setFirstLaunch(false)
        preferencesUtil.uiLocale = uiLocale.stringValue()
        view?.applyLocaleToActivity()
        view?.openMainActivity()
    }
}
