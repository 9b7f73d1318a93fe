/*
 * Supported UI languages, converted to and from lowercase codes such as "en" or "ru".
 */
package com.valmebex.mobile.market.model

import java.util.Locale

@Suppress("EnumEntryName")
enum class UiLocale {
    EN, BN, ID, KO, NE, RU, UR, UZ, VI;

    fun stringValue(): String {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        return name.lowercase(Locale.ENGLISH)
    }

    companion object {
        // Falls back to EN when no locale matches
        fun fromString(s: String?): UiLocale {
            for (l in values()) {
                if (l.stringValue() == s) {
                    return l
                }
            }
            return EN
        }
    }
}
