package com.valmebex.mobpay

import android.content.ContentProvider
import android.content.pm.PackageManager
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app for a test against the backend stand-in: Robolectric has already built App from
 * the manifest and run onCreate with the default base URL, so the manifest's content providers are
 * created (Android does that at start, Robolectric leaves it to the test), the setting is pointed at
 * the stand-in and App.onCreate runs again, as the next start of the app would after the setting
 * changed.
 */
object AppTestSupport {

    /** The backend stand-in (stubs/backend), started once on a free port of 127.0.0.1. */
    val backend: Backend by lazy { Backend.start() }

    fun startApp(): App {
        val app = RuntimeEnvironment.getApplication() as App
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        app.preferencesUtil.onBaseUrlChanged(backend.baseUrl)
        app.onCreate()
        return app
    }
}
