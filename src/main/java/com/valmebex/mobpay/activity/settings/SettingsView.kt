/*
 * Callbacks SettingsPresenter uses for language display, locale changes, restarting and the
 * profile row.
 */
package com.valmebex.mobpay.activity.settings

import com.valmebex.mobpay.model.UiLocale
import app.mvp.BaseView

interface SettingsView : BaseView {
    fun showLocale(locale: UiLocale)
    fun onLocaleChanged(uiLocale: UiLocale)
    fun navigateToSplash()
    fun setProfileRowVisible(visible: Boolean)
}
