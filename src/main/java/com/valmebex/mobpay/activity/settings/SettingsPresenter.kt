/*
 * Reads the saved auth token and UI locale to set up the settings view, and stores a newly picked
 * locale.
 */
package com.valmebex.mobpay.activity.settings

import com.valmebex.mobpay.model.UiLocale
import com.valmebex.mobpay.util.UserPreferences
import app.mvp.BasePresenter

class SettingsPresenter(private val preferencesUtil: UserPreferences) : BasePresenter<SettingsView>() {

    fun loadLanguageState() {
        view?.setProfileRowVisible(preferencesUtil.hasAuthToken())
        view?.showLocale(UiLocale.fromString(preferencesUtil.getUiLocale()))
    }

    fun changeLocale(locale: UiLocale) {
        // A pick equal to the stored value does nothing; otherwise the value is saved before the
        // view applies it and restarts.
        if (preferencesUtil.getUiLocale() != locale.stringValue()) {
            preferencesUtil.setUiLocale(locale.stringValue())
            view?.onLocaleChanged(locale)
            view?.navigateToSplash()
        }
    }

}
