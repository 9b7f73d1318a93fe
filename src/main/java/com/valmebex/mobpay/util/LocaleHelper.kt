/*
 * Applies a chosen interface language to a context's resources and lists the UiLocale values
 * offered, hiding BN, NE and UR on devices older than Lollipop. setLocale changes the resource
 * configuration in place, so the new language applies to resources read afterwards.
 */
package com.valmebex.mobpay.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.valmebex.mobpay.model.UiLocale
import java.util.Locale

object LocaleHelper {

    private val excludedOnOldLocales = listOf(UiLocale.BN, UiLocale.NE, UiLocale.UR)


    fun setLocale(context: Context, uiLocale: String) {
        val appLocale: String
        when {
            // The ID entry's string value is swapped for the language code "in"; every other value
            // passes through unchanged.
            uiLocale == UiLocale.ID.stringValue() -> appLocale = "in"
            else -> appLocale = uiLocale
        }
        // The "KR" country only reaches the configuration on the pre-N branch; from N onward the
        // locale list is built from the bare language tag.
        val locale = Locale(appLocale, "KR")
        val res = context.resources
        val config = res.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList.forLanguageTags(appLocale)
            config.setLocales(localeList)
        } else {
            config.locale = locale
        }
        res.updateConfiguration(config, res.displayMetrics)
    }

    fun getAvailableLocales(): List<UiLocale> {
        val preLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP

        val uiLocales = listOf(    UiLocale.EN,     UiLocale.BN,     UiLocale.ID,     UiLocale.KO,     UiLocale.NE,     UiLocale.RU,     UiLocale.UR,     UiLocale.UZ,     UiLocale.VI)

        val uiLocalesFiltered = mutableListOf<UiLocale>()

        for (ui in uiLocales) {
            if (!(preLollipop and excludedOnOldLocales.contains(ui))) {
                uiLocalesFiltered.add(ui)
            }
        }

        return uiLocalesFiltered
    }
}
