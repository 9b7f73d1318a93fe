package app.market.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

/**
 * Decodes picked images at a reduced size and encodes bitmaps for upload.
 */
class BitmapUtil(private val contentResolver: ContentResolver) {

    /**
     * Decodes the image with the largest power-of-two sample size that keeps it at least
     * maxWidth x maxHeight, then scales it down to fit inside those bounds.
     */
    fun loadScaled(uri: Uri, maxWidth: Int, maxHeight: Int): Single<Bitmap> = Single.fromCallable {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = open(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw FileNotFoundException(uri.toString())
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (ratio >= 1f) bitmap
        else Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    }

    /**
     * JPEG at quality 90, as base64 without line breaks.
     */
    fun encode(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun open(uri: Uri) = contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
}
