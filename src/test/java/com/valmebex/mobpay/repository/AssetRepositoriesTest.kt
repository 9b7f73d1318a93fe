/*
 * Reads the bundled JSON assets through CountryRepository, ContactUsRepository and JsonAssetLoader
 * with Gson. It also checks that every file those entries point to exists in the app's assets.
 * openAsset strips the asset URL prefix and opens the file, which throws when the file is missing.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import app.convert.listType
import com.google.gson.Gson
import com.valmebex.mobpay.model.Country
import com.valmebex.mobpay.model.UiLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetRepositoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dialPadCountriesHaveOneDefaultAndOneLocal() {
        // Exactly one country is the dial pad default and exactly one is local, and each country's
        // flag asset must open.
        val countries = CountryRepository(context, Gson()).getCountries().blockingGet()!!
        assertEquals(1, countries.count { it.isDialpadDefault == true })
        assertEquals(1, countries.count { it.isLocal == true })
        countries.forEach { openAsset(it.flag) }
    }

    @Test
    fun nationalitiesAndContactsAreRead() {
        val nationalities = CountryRepository(context, Gson()).getNationalities().blockingGet()!!
        assertEquals("Korea", nationalities.first { it.code == "KR" }.name)

        val contacts = ContactUsRepository(context, Gson()).getContactUs().blockingGet()!!
        // Every UI locale has at least one contact entry, matched by its string value. Each social
        // icon must exist as an asset.
        UiLocale.values().forEach { locale -> assertTrue(contacts.any { it.langCode == locale.stringValue() }) }
        contacts.flatMap { it.social }.forEach { openAsset(it.iconUrl) }
    }

    @Test
    fun aMissingAssetGivesNullAndTheFlagsOfEveryLocaleExist() {
        // A missing file yields null instead of an exception.
        assertNull(JsonAssetLoader(context, Gson()).getFromJson<List<Country>>("missing.json", listType(Country::class)))
        UiLocale.values().forEach { openAsset(it.flagUrl) }
        // The news template must contain the {{content}} placeholder.
        assertTrue(String(context.assets.open("news_template.html").readBytes()).contains("{{content}}"))
    }

    private fun openAsset(url: String) {
        // open throws for a missing asset, so opening and closing the file at once is enough to
        // prove it exists.
        context.assets.open(url.removePrefix("file:///android_asset/")).close()
    }
}
