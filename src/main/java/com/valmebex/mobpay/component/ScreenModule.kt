/*
 * Provides one AppLockManager for the whole app, built from the Application and UserPreferences.
 * The class names of SplashActivity and LoginActivity are registered as exempt activities before
 * any caller receives the manager.
 */
package com.valmebex.mobpay.component

import android.app.Application
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.splash.SplashActivity
import com.valmebex.mobpay.lock.AppLockManager
import com.valmebex.mobpay.util.UserPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ScreenModule {

    @Provides
    @Singleton
    fun provideAppLockManager(application: Application, preferencesUtil: UserPreferences): AppLockManager {
        return AppLockManager(
            application, preferencesUtil,
        ).apply {
            setExemptActivities(arrayOf(SplashActivity::class.java.name, LoginActivity::class.java.name))
        }
    }

}
