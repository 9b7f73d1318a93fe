/*
 * Loads an image URL into an ImageView with Picasso. It tries the local cache first through the
 * offline network policy, and makes a normal network request only when that cache attempt fails.
 * One variant scales large bitmaps down through ResizeTransformation. The other fits and
 * center-crops the image to the view, with optional placeholder and error drawables.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

fun ImageView.loadResized(url: String?, maxWidth: Int = 1280, maxHeight: Int = 1280) {
    // A null or blank URL clears the view instead of starting any request.
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    val resize = ResizeTransformation(maxWidth, maxHeight)
    Picasso.get()
        .load(url)
        .networkPolicy(NetworkPolicy.OFFLINE)
        .transform(resize)
    // This is the cache-only attempt. On error the same URL is loaded again with the default
    // policy and the same transformation, so both paths give the same size.
    Picasso.get()
        .load(url)
        .networkPolicy(NetworkPolicy.OFFLINE)
        .transform(resize)
        .into(this, object : Callback {
            override fun onSuccess() {}
            override fun onError(e: Exception) {
                Picasso.get()
                    .load(url)
                    .transform(resize)
                    .into(this@loadResized)
            }
        })
}

fun ImageView.loadWithPlaceholder(
    url: String?,
    placeHolderDrawable: Drawable? = null,
    errorDrawable: Drawable? = null
) {
    if (url.isNullOrBlank()) {
        setImageDrawable(placeHolderDrawable)
        return
    }
    val offlineSource = Picasso.get()
        .load(url)
        .fit()
        .centerCrop()
        .networkPolicy(NetworkPolicy.OFFLINE)
    val onlineSource = Picasso.get()
        .load(url)
        .fit()
        .centerCrop()
    // Both requests get the same placeholder and error drawables, so the fallback looks the same
    // as the cache attempt.
    placeHolderDrawable?.let {
        offlineSource.placeholder(it)
        onlineSource.placeholder(it)
    }
    errorDrawable?.let {
        offlineSource.error(it)
        onlineSource.error(it)

    }
    // The network request starts only from onError, so an image found in the cache never triggers
    // a download.
    offlineSource.into(this@loadWithPlaceholder, object : Callback {
        override fun onSuccess() {}
        override fun onError(e: Exception) {
            onlineSource.into(this@loadWithPlaceholder)
        }
    })
}
