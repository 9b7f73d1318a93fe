/*
 * Actions SplashPresenter asks the splash screen to perform.
 */
package com.valmebex.mobpay.activity.splash

import app.mvp.BaseView

interface SplashView : BaseView {
    fun showLanguageDialog()
    fun openMainActivity()
    fun applyLocaleToActivity()
}
