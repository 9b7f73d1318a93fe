/*
 * Boots the application: unless required split APKs are missing, it enables Crashlytics and the
 * Facebook SDK, builds the Dagger graph, injects itself, applies the saved UI locale and registers
 * the app-lock callbacks. applyLocale runs from here, from onConfigurationChanged and from
 * BaseMvpActivity.onCreate, and each run also re-syncs Firebase messaging topics. Activities reach
 * the components and preferences through this object.
 */
package com.valmebex.mobpay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.di.ActivityInjector
import app.di.ActivityModule
import app.di.MarketBinder
import app.di.MarketComponentProvider
import com.valmebex.mobpay.component.ActivityComponent
import com.valmebex.mobpay.component.AppComponent
import com.valmebex.mobpay.component.AppModule
import com.valmebex.mobpay.component.ApplicationModule
import com.valmebex.mobpay.component.DaggerAppComponent
import com.valmebex.mobpay.lock.AppLockManager
import com.valmebex.mobpay.model.UiLocale
import com.valmebex.mobpay.util.LocaleHelper
import com.valmebex.mobpay.util.UserPreferences
import com.facebook.FacebookSdk
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class App : Application(), MarketComponentProvider {

    @Inject
    lateinit var preferencesUtil: UserPreferences

    @Inject
    lateinit var appLocker: AppLockManager

    lateinit var appComponent: AppComponent

    @Inject
    override lateinit var marketBinder: MarketBinder

    lateinit var presenterComponent: ActivityComponent

    override lateinit var marketPresenterComponent: ActivityInjector

    override fun onCreate() {
        // The app is disabled when required split APKs are missing
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            // Returning here skips super.onCreate and all setup below, so no component or injected
            // field exists in this process.
            return
        }
        super.onCreate()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        val applicationModule = ApplicationModule(this)
        appComponent = DaggerAppComponent.builder().setApplicationModule(applicationModule).build()

        presenterComponent = appComponent.createActivityComponent(AppModule())

        // Fills preferencesUtil, appLocker and marketBinder; applyLocale and registerCallbacks
        // below read them, so this call must stay before those two.
        appComponent.injectApp(this)

        marketPresenterComponent = appComponent.createSubcomponent(ActivityModule())

        applyLocale(this)

        appLocker.registerCallbacks()
    }

    /**
     * Subscribes the topic for the current locale, falling back to EN's topic when the locale is
     * not in supportedLocales, and unsubscribes the topic of every other UiLocale value; with RU
     * current, RU's topic is subscribed and EN's and UZ's are dropped.
     */
    private fun updateMessagingTopics(locale: UiLocale) {
        for (uiLocale in UiLocale.values()) {
            if (uiLocale == locale) {
                var safeLocale = uiLocale
                if (safeLocale !in supportedLocales) {
                    safeLocale = UiLocale.EN
                }
                FirebaseMessaging.getInstance().subscribeToTopic(safeLocale.stringValue())
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(uiLocale.stringValue())
            }
        }
        // The BlizLogin topic follows the isUnsubscribed preference on every locale update.
        if (preferencesUtil.isUnsubscribed) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BlizLogin")
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("BlizLogin")
        }
    }

    /**
     * Reads the saved locale code and applies it to the given context and, when that is not the
     * application context, to the application context too, then re-syncs topics;
     * UiLocale.fromString decides what an unknown code maps to.
     */
    fun applyLocale(context: Context) {
        val code = preferencesUtil.uiLocale
        LocaleHelper.setLocale(context, code)
        if (context != applicationContext) {
            LocaleHelper.setLocale(applicationContext, code)
        }
        val locale = UiLocale.fromString(code)

        updateMessagingTopics(locale)
    }

    fun applyLocaleToActivity(activity: Activity) {
        applyLocale(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        applyLocale(this)
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        private val supportedLocales = listOf(UiLocale.EN, UiLocale.RU, UiLocale.UZ)
    }

}
