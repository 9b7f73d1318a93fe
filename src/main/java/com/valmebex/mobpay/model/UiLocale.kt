/*
 * Maps each supported UI language to a string resource for its display title and an asset URL for
 * its flag image, and converts between the enum and a lowercase code. fromString compares its
 * input with each constant's lowercased name and falls back to EN when nothing matches or the
 * input is null.
 */
package com.valmebex.mobpay.model

import com.valmebex.mobpay.R
import java.util.Locale

enum class UiLocale(val titleRes: Int, val flagUrl: String) {
    EN(R.string.locale_en, "file:///android_asset/data/images/flags/flag_usa.png"),
    BN(R.string.locale_bn, "file:///android_asset/data/images/flags/flag_bangladesh.png"),
    ID(R.string.locale_id, "file:///android_asset/data/images/flags/flag_indonesia.png"),
    KO(R.string.locale_kr, "file:///android_asset/data/images/flags/flag_korea.png"),
    NE(R.string.locale_ne, "file:///android_asset/data/images/flags/flag_nepal.png"),
    RU(R.string.locale_ru, "file:///android_asset/data/images/flags/flag_russia.png"),
    UR(R.string.locale_ur, "file:///android_asset/data/images/flags/flag_pakistan.png"),
    UZ(R.string.locale_uz, "file:///android_asset/data/images/flags/flag_uzbekistan.png"),
    VI(R.string.locale_vi, "file:///android_asset/data/images/flags/flag_vietnam.png");

    /**
     * Lowercasing uses the English locale so the code does not depend on the device locale; for
     * example, ID stays "id" even where locale rules would change the letter i.
     */
    fun stringValue(): String {
        return name.lowercase(Locale.ENGLISH)
    }

    companion object {
        fun fromString(locale: String?) : UiLocale {
            // The comparison is exact and case-sensitive, so "EN" or "en-US" falls back to EN just
            // as null does.
            return values().find { it.stringValue() == locale } ?: EN
        }
    }
}
