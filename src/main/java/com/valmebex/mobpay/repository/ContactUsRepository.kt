/*
 * Reads the contact entries from the contact_us.json asset through the shared loader, parsing
 * again on each subscription. RxJava 2 does not let map emit null, so an unreadable asset ends the
 * Single with an error.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import app.convert.listType
import com.valmebex.mobpay.model.ContactUs
import com.google.gson.Gson
import io.reactivex.Single

class ContactUsRepository(
    context: Context,
    gson: Gson,
) : JsonAssetLoader(context, gson) {
    private fun parseContactUs(assetName: String): List<ContactUs>? {
        return getFromJson(assetName, listType(ContactUs::class))
    }

    fun getContactUs(): Single<List<ContactUs>?> {
        return Single.just("contact_us.json")
            .map(::parseContactUs)
    }
}
