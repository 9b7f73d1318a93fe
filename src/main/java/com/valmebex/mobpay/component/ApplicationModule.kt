/*
 * Supplies Dagger with the application-wide objects: the Application as both Application and
 * Context, a Gson, a Facebook AppEventsLogger, a UserPreferences that is migrated before use, and
 * the MarketBinder. provideMarketBinder builds a FacebookAnalyticsTracker from the other provided
 * objects. None of these methods has a scope annotation, so Dagger calls them again for each
 * injection.
 */
package com.valmebex.mobpay.component

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.di.MarketBinder
import com.valmebex.mobpay.App
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.repository.LogoutManager
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.PreferencesMigrator
import com.valmebex.mobpay.util.UserPreferences
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule
    (
    private var application: Application,
) {
    @Provides
    fun getApplication(): Application {
        return application
    }

    @Provides
    fun getContext(): Context {
        return application
    }

    @Provides
    fun provideUserPreferences(context: Context, gson: Gson): UserPreferences {
        // The "ValmebexPrefs" file is passed both to the new UserPreferences and to the migrator,
        // along with the same name string, so both work on the same store.
        val securePrefs: SharedPreferences = context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE)
        val instance = UserPreferences(context, securePrefs, "com.valmebex.mobpay_preferences")
        // The migration runs on the instance before it is returned, so callers only ever get it
        // after migrate has run. Because this provider is unscoped, each injection builds a new
        // instance and runs the migration again.
        PreferencesMigrator.migrate(context, securePrefs, instance, "com.valmebex.mobpay_preferences", gson)
        return instance
    }

    @Provides
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    fun provideFacebookLogger(context: Context): AppEventsLogger {
        return AppEventsLogger.newLogger(context)
    }

    @Provides
    fun provideMarketBinder(
        gson: Gson,
        preferencesUtil: UserPreferences,
        api: ApiService,
        profileRepository: ProfileRepository,
        logoutManager: LogoutManager,
        eventsLogger: AppEventsLogger,
    ): MarketBinder =
        FacebookAnalyticsTracker(
            application as App,
            gson,
            preferencesUtil,
            api,
            profileRepository,
            logoutManager,
            eventsLogger,
        )
}
