/*
 * Turns app links, phone numbers, and share, mail, store and third-party app requests into Android
 * intents and starts them. navigate matches a link against a fixed route table plus routes from
 * the market binder and opens the matched screen, passing at most one captured path value as an
 * extra. Most other helpers build an intent and hand it to startIntentSafely, which adds the
 * new-task flag and turns a launch failure into a toast.
 */
package com.valmebex.mobpay.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.valmebex.mobile.market.model.UrlRoute
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BrowserActivity
import com.valmebex.mobpay.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import com.valmebex.mobpay.activity.dialpad.DialPadActivity
import com.valmebex.mobpay.activity.dialpad.RatesListActivity
import com.valmebex.mobpay.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobpay.activity.hanpass.HanpassWebActivity
import com.valmebex.mobpay.activity.help.FaqActivity
import com.valmebex.mobpay.activity.history.CallHistoryActivity
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.activity.news.NewsDetailsActivity
import com.valmebex.mobpay.activity.news.NewsListActivity
import com.valmebex.mobpay.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobpay.activity.payment.PaymentServiceActivity
import com.valmebex.mobpay.activity.payment.country.CountriesActivity
import com.valmebex.mobpay.activity.profile.ProfileActivity
import com.valmebex.mobpay.activity.profile.ProfileEditActivity
import com.valmebex.mobpay.activity.settings.SettingsActivity
import app.navigation.startActivity
import app.di.MarketBinder
import app.market.util.ShareHelper

object IntentHelper {

    /**
     * The new-task flag lets a non-activity context start the screen; any exception, such as no
     * app handling the intent, shows the not-installed message instead of crashing.
     */
    private fun startIntentSafely(context: Context, intent: Intent) {
        try {
            context.startActivity(
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            context.showToastFromResource(R.string.app_is_not_installed)
        }
    }

    /**
     * Routes with a blank paramName add nothing; otherwise capture group 1 becomes a string extra,
     * so "/news/42" gives news_id "42", "/news/some-title?x=1" gives slug "some-title" and
     * "/payment/countries/7" gives id "7".
     */
    private fun addRouteParam(route: UrlRoute, normalized: String, intent: Intent) {
        if (route.paramName.isBlank()) return

        val match = route.matcher.find(normalized)

        if (match != null) {
            val param = match.groupValues.getOrNull(1)

            if (param != null) {
                intent.putExtra(route.paramName, param)
            }
        }
    }

    fun Context.navigate(marketBinder: MarketBinder, url: String?) {
        // Null or blank links are ignored. Built-in routes come before market routes, and the
        // first route whose pattern matches the whole path wins, so a market route cannot take
        // over a built-in path.
        if (url.isNullOrBlank()) return

        // For main and common paths
        val routes = mutableListOf(
            UrlRoute("/".toRegex(), MainActivity::class),
            UrlRoute("/main".toRegex(), MainActivity::class),
            UrlRoute("/home".toRegex(), MainActivity::class),

            UrlRoute("/call".toRegex(), DialPadActivity::class),
            UrlRoute("/call/rates".toRegex(), RatesListActivity::class),
            UrlRoute("/call/history".toRegex(), CallHistoryActivity::class),

            UrlRoute("/help".toRegex(), FaqActivity::class),
            UrlRoute("/login".toRegex(), LoginActivity::class),

            UrlRoute("/profile".toRegex(), ProfileActivity::class),
            UrlRoute("/profile/edit".toRegex(), ProfileEditActivity::class),
            UrlRoute("/settings/app-lock".toRegex(), AppLockPreferencesActivity::class),

            UrlRoute("/topup".toRegex(), OrderPaymentActivity::class),

            UrlRoute("/news".toRegex(), NewsListActivity::class),
            UrlRoute("/news/(\\d+)(?:/|\\?.*)?".toRegex(), NewsDetailsActivity::class, paramName = "news_id"),
            UrlRoute("/news/([^?/]*[^\\d?/]+[^?/]*)(?:/|\\?.*)?".toRegex(), NewsDetailsActivity::class, paramName = "slug"),

            UrlRoute("/(payment|paynet)/?".toRegex(), CountriesActivity::class),
            UrlRoute("/(?:payment|paynet)/countries/(\\d+)(?:/|\\?.*)?".toRegex(), PaymentCategoriesActivity::class, paramName = "id"),
            UrlRoute("/(?:payment|paynet)/(?:providers|\\d+)/(\\d+)(?:/|\\?.*)?".toRegex(), PaymentServiceActivity::class, paramName = "id"),

            UrlRoute("/payment-history".toRegex(), PaymentHistoryActivity::class),

            UrlRoute("/settings".toRegex(), SettingsActivity::class),

            UrlRoute("/hanpass/?".toRegex(), HanpassStartupActivity::class),
            UrlRoute("/hanpass/web".toRegex(), HanpassWebActivity::class)
        )

        // Add routes from market
        routes.addAll(marketBinder.getUrlRoutes())

        var normalized = ShareHelper.normalizeUrl(url)
        // Removes the portal prefix and prepends a slash, so the link's path becomes the text the
        // route patterns are matched against.
        normalized = "/" + normalized.replace("https://portal.example/", "")

        // Finding matching url
        val route = routes.firstOrNull { it.matcher.matches(normalized) }

        // With no matching route, tel links go to dial, links starting with https open
        // BrowserActivity with the original link as the "url" extra, and any other link does
        // nothing.
        if (route != null) {
            // Skips a main-screen link when this context already is the main screen, so no second
            // copy opens.
            if (route.activityClass == MainActivity::class && this::class == MainActivity::class) {
                return
            }

            val intent = Intent(this, route.activityClass.java)

            addRouteParam(route, normalized, intent)

            startActivity(intent)
        } else if (url.startsWith("tel:")) {
            dial(this, url)
        } else if (url.startsWith("https")) {
            startActivity(BrowserActivity::class) { putExtra("url", url) }
        }
    }

    fun shareText(
        context: Context,
        chooserTitle: String,
        subject: String,
        text: String
    ) {
        // The subject extra is set only when non-blank; the chooser lets the user pick the target
        // app.
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        if (subject.isNotBlank()) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        val intent = Intent.createChooser(sendIntent, chooserTitle)
        startIntentSafely(context, intent)
    }

    fun sendEmail(
        context: Context,
        address: String,
        subject: String
    ) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "text/plain"
        // EXTRA_EMAIL takes a string array, hence the one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        startIntentSafely(context, intent)
    }

    fun call(context: Context, phone: String) {
        try {
            val intent = Intent(Intent.ACTION_CALL)
            // Encodes '#' as %23 so Uri.parse does not read it as the start of a fragment: "*100#"
            // becomes "tel:*100%23".
            intent.data = Uri.parse("tel:" + phone.replace("#", Uri.encode("#")))
            startIntentSafely(context, intent)
        } catch (e: SecurityException) {
        }
    }

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startIntentSafely(context, intent)
    }

    fun openWhatsApp(context: Context, phone: String) {
        val digits = PhoneNumberFormatter.stripNonDigits(phone)
        // Keeps only digits and replaces the first 0 of a number starting with 010 by 82, so
        // "010-1234-5678" becomes "821012345678".
        val finalPhone =
            if (digits.startsWith("010")) digits.replaceFirst("0", "82") else digits
        // Targets the app's conversation screen by explicit component and passes the number inside
        // the jid extra.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
            putExtra("jid", "$finalPhone@s.whatsapp.net")
        }
        startIntentSafely(context, intent)
    }

    fun openViber(context: Context, phone: String) {
        // The number is percent-encoded first, so "+998" becomes "%2B998" in the tel URI.
        val uri = "tel:${Uri.encode(phone)}"
        val viberIntent = Intent(Intent.ACTION_VIEW)
        viberIntent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity")
        viberIntent.data = Uri.parse(uri)
        startIntentSafely(context, viberIntent)
    }

    fun openPlayStore(context: Context) {
        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("market://details?id=com.example.app")
        // Falls back to the web store page when no activity handles the market scheme.
        if (context.packageManager.resolveActivity(marketIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
        }
        startIntentSafely(context, marketIntent)
    }

    fun dial(context: Context, phone: String) {
        var uriString = phone

        // The tel scheme is added only when missing: "123" becomes "tel:123" and "tel:123" stays
        // as is.
        if (!uriString.startsWith("tel:")) {
            uriString = "tel:$phone"
        }

        val uri = Uri.parse(uriString)
        val intent = Intent(Intent.ACTION_DIAL, uri)
        startIntentSafely(context, intent)
    }

    fun openHanpass(context: Context) {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("hanpassapp://hanpass"))

        // Tries the app's own scheme first, then the market store page, then the web store page,
        // checking each with resolveActivity before falling back.
        if (intent.resolveActivity(pm) != null) {
            startIntentSafely(context, intent)
        } else {
            intent.data = Uri.parse("market://details?id=com.hanpass.remittance")

            if (intent.resolveActivity(pm) == null) {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.hanpass.remittance")
            }

            startIntentSafely(context, intent)
        }
    }

    fun openTiktok(context: Context, username: String) {
        val url = "https://www.tiktok.com/@$username"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With the package fixed, the launch fails and shows the not-installed toast when that app
        // is absent, instead of opening another handler.
        intent.setPackage("com.zhiliaoapp.musically")
        startIntentSafely(context, intent)
    }
}
