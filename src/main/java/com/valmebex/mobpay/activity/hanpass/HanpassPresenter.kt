/*
 * Drives the web screen: it hands the view a phone number and the member page address, turns a
 * picked image into a saved JPEG whose Uri goes back to the view, and posts the last path segment
 * of each loaded page to the API. Loading and saving run on a computation thread and the log call
 * on an io thread, and all results come back on the main thread.
 */
package com.valmebex.mobpay.activity.hanpass

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.market.util.BitmapUtil
import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

class HanpassPresenter(
    private val context: Context,
    private val preferencesUtil: UserPreferences,
    private val bitmapUtils: BitmapUtil,
    private val api: ApiService
) : BasePresenter<HanpassView>() {

    /**
     * The phone number is set before the URL so that the fill script, built when the page finishes
     * loading, already holds it.
     */
    fun loadMemberPage() {
        view?.setPhoneNumber(preferencesUtil.phone)
        view?.showUrl("https://member.hanpass.com/?pcd=mobpay&lang=${preferencesUtil.uiLocale}")
    }

    fun processImage(uri: Uri) {
        // The Bitmap emitted here is written to a file on the same computation thread, and only
        // the file Uri reaches the main thread. Errors are printed and nothing is sent to the
        // view.
        bitmapUtils.loadScaled(uri, 1080, 1080)
            .map(::saveBitmapToFile)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::deliverImage, ::logError)
    }

    private fun deliverImage(resultUri: Uri) {
        view?.onImageSelected(resultUri)
    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
    }

    fun onCloseRequested() {
        view?.closeScreen()
    }

    fun sendUrlPath(urlPath: String) {
        // The session id is cut off so that logged paths don't carry it. For example,
        // "join;jsessionid=AB12" is logged as "join", and a path without the marker is sent
        // unchanged.
        val sessionIdIndex = urlPath.indexOf(";jsessionid", 0, ignoreCase = true)
        val path = if (sessionIdIndex >= 0) {
            urlPath.substring(0, sessionIdIndex)
        } else {
            urlPath
        }
        // The log call is fire-and-forget: success and failure are both dropped.
        api.postActivityLog(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::doNothing, ::ignoreError)
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        // The name comes from the current time in milliseconds, so each save makes a new file in
        // the app's external files directory, saved as JPEG at quality 85.
        val file = File(context.getExternalFilesDir(null), "${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        }
        return Uri.fromFile(file)
    }

    /**
     * The log call yields no value, so the success handler takes no arguments.
     */
    private fun doNothing() {}

    private fun ignoreError(error: Throwable) {}
}
