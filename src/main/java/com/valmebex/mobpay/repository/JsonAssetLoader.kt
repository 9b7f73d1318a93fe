/*
 * Reads a JSON file from the assets folder under data/json/ and parses it with Gson into the given
 * type, for subclasses that load static lists.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

open class JsonAssetLoader(
    private val context: Context,
    private val gson: Gson,
) {
    private fun openAsset(assetsPath: String): BufferedReader {
        val stream = context.assets.open("data/json/" + assetsPath)
        return BufferedReader(InputStreamReader(stream))
    }

    // Returns null when the asset can't be read or parsed; parse errors are reported to Crashlytics
    fun <T : Any> getFromJson(assetsPath: String, type: Type): T? {
        try {
            // use closes the reader even when parsing throws. The Type argument keeps a list's
            // element type, and the result is cast to T without a check.
            return openAsset(assetsPath).use { reader -> gson.fromJson(reader, type) }
        } catch (e: IOException) {
        } catch (e: IllegalStateException) {
        } catch (e: JsonParseException) {
            FirebaseCrashlytics.getInstance().log("JsonParseException in $assetsPath: $e")
        }
        return null
    }
}
