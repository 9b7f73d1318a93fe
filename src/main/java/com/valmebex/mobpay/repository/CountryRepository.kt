/*
 * Loads the dial pad country list and the nationality list from two JSON assets through the shared
 * loader. Each subscription parses again, on the subscriber's thread. As map may not return null
 * in RxJava 2, a file that fails to load ends its Single with an error.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import app.convert.listType
import com.valmebex.mobpay.model.Country
import com.valmebex.mobpay.model.Nationality
import com.google.gson.Gson
import io.reactivex.Single

class CountryRepository(
    context: Context,
    gson: Gson,
) : JsonAssetLoader(context, gson) {
    private fun parseCountries(assetName: String): List<Country>? {
        return getFromJson(assetName, listType(Country::class))
    }

    private fun parseNationalities(assetName: String): List<Nationality>? {
        return getFromJson(assetName, listType(Nationality::class))
    }

    fun getCountries(): Single<List<Country>?> {
        return Single.just("dial_pad_country_list.json").map(::parseCountries)
    }

    fun getNationalities(): Single<List<Nationality>?> {
        return Single.just("nationality_list.json").map(::parseNationalities)
    }
}
