/*
 * Builds the OkHttp client, the Retrofit instance on top of it and the two API interfaces that
 * Retrofit creates from it. Every request passes through intercept. It adds the token unless the
 * path is exempt, adds the language and app version headers, and runs the logout through
 * LogoutManager on an HTTP 401. Call createHttpClient first, pass its client to createRetrofit,
 * then pass that Retrofit to createMobPayApi or createMarketApi.
 */
package com.valmebex.mobpay.component

import app.api.MarketApi
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.UiLocale
import com.valmebex.mobpay.repository.LogoutManager
import com.valmebex.mobpay.util.UserPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiProvider {

    companion object {
        // Requests whose URL contains one of these paths are sent without the auth token
        private val noAuthPaths = arrayOf(
            "rate", "login", "register", "register", "config", "categories",
            "product_grouping", "this/check_bonus", "valmebex/send_sms", "valmebex/verify", "mobpay/config", "mobpay/faq",
        )
    }

    fun createHttpClient(
        preferencesUtil: UserPreferences,
        logoutManager: LogoutManager,
    ): OkHttpClient {
        // At level NONE the logging interceptor writes nothing. It is added after the auth
        // interceptor, so a higher level would also show the headers that intercept sets.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        val authInterceptor = Interceptor { chain -> intercept(preferencesUtil, logoutManager, chain) }
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    fun createRetrofit(preferencesUtil: UserPreferences, okHttpClient: OkHttpClient): Retrofit {
        // The base URL is read once here, so a later change to apiBaseUrl needs a new Retrofit.
        // The Gson converter parses bodies, and the RxJava 2 adapter lets ApiService methods
        // return Single and the other Rx types.
        return Retrofit.Builder()
            .baseUrl(preferencesUtil.apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun createMobPayApi(retrofit: Retrofit) = retrofit.create(ApiService::class.java)

    fun createMarketApi(retrofit: Retrofit) = retrofit.create(MarketApi::class.java)

    private fun intercept(
        preferencesUtil: UserPreferences,
        logoutManager: LogoutManager,
        chain: Interceptor.Chain,
    ): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // Only the URL's path is matched, and an exempt path must start one of its segments, so a
        // query parameter or a longer word such as "separate" keeps the token.
        val authRequired = !noAuthPaths.any { original.url().encodedPath().contains("/$it") }
        // The Authorization header is added only when the path is not exempt and a token is
        // stored; otherwise the request goes out without it.
        if (authRequired && preferencesUtil.hasAuthToken()) {
            builder.header("Authorization", "Token ${preferencesUtil.authToken}")
        }
        // A null locale falls back to the English string value, so the lang header is always sent.
        val lang = preferencesUtil.uiLocale ?: UiLocale.EN.stringValue()
        builder.header("lang", lang)
        builder.header("Android-Version-Code", "1159")
        builder.header("App-Version-Name", "mA5.5.7")
        val response = chain.proceed(builder.build())
        // The server rejected the token: log the user out
        if (response.code() == 401) {
            // The Completable is given no scheduler, so the preference reset and call history
            // clear run on this network thread. They finish before the 401 response is returned,
            // and the caller still receives that response.
            logoutManager.logout().subscribe({ onLogoutSuccess() }, { e -> onLogoutError(e) })
        }
        return response
    }

    private fun onLogoutSuccess() {

    }

    private fun onLogoutError(e: Throwable) {

    }
}
