/*
 * A Picasso transformation that scales a bitmap down, keeping its aspect ratio, until it fits
 * inside a maximum width and height; bitmaps that already fit, or that have an empty side, pass
 * through unchanged.
 */
package app.image

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import kotlin.math.min

class ResizeTransformation(
    private val maxWidth: Int,
    private val maxHeight: Int
) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        if (source.width == 0 || source.height == 0) {
            return source
        }

        if (source.width <= maxWidth && source.height <= maxHeight) {
            // item already fits in the given dimensions, don't resize
            return source
        }

        val widthRatio = maxWidth.toFloat() / source.width
        val heightRatio = maxHeight.toFloat() / source.height
        // The smaller ratio keeps both sides in bounds. For example, 2560x1000 into 1280x1280
        // gives ratios 0.5 and 1.28, so the result is 1280x500.
        val ratio = min(widthRatio, heightRatio)
        val target = Bitmap.createScaledBitmap(
            source,
            (source.width * ratio).toInt(),
            (source.height * ratio).toInt(),
            true
        )
        // Picasso expects the source to be recycled whenever a new bitmap is returned.
        source.recycle()
        return target
    }

    /**
     * The key includes both bounds, so results for different limits are cached separately.
     */
    override fun key(): String {
        return "maxWidth:$maxWidth-maxHeight:$maxHeight"
    }
}
