/*
 * Extension helpers for market screens: loading product images through a thumbnail endpoint,
 * triggering paging near the end of a grid, formatting won amounts, deriving product price, image,
 * unit and variant values, clamping cart quantities and reading ids from intents. Product state is
 * shared between them: updateSelectedVariant writes selectedVariant, and variantPrice and
 * isAvailable read it. Call it after option choices change, or those values reflect the old
 * selection. Image loading tries Picasso's cache first and falls back to the network.
 */
package app.market.util

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.MarketComponentProvider
import com.valmebex.mobile.market.model.Product
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.convert.decimalOrZero
import app.convert.intOrZero
import app.convert.isTrue
import app.convert.longOrZero
import app.format.formatDecimal
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable?,
    error: Drawable?
) {
    // Uses a fixed 320x400 thumbnail size.
    loadThumbnail(url, 320, 400, placeholder, error)
}

fun ImageView.loadThumbnail(
    url: String?,
    width: Int,
    height: Int,
    placeholder: Drawable? = null,
    error: Drawable? = null
) {
    // The application context must implement MarketComponentProvider, or this cast throws, even
    // when the url is blank.
    val baseUrl = (context.applicationContext as MarketComponentProvider).marketBinder.getApiBaseUrl()
    if (url.isNullOrBlank()) {
        setImageDrawable(placeholder)
        return
    }
    // No slash is added, so the base URL is joined as is, giving "<base>thumbor/image/320x400" for
    // a 320x400 request.
    val fullUrl = "${baseUrl}thumbor/image/${width}x$height"
    // The source URL goes in as the encoded sourceUrl query parameter, not in the path.
    val thumbnailUrl = Uri.parse(fullUrl).buildUpon().appendQueryParameter("sourceUrl", url).build().toString()
    val offlineRequest = Picasso.get()
        .load(thumbnailUrl)
        .networkPolicy(NetworkPolicy.OFFLINE)
    val onlineRequest = Picasso.get().load(thumbnailUrl)
    // Both requests get the same drawables, so the network fallback looks the same as the cached
    // attempt.
    placeholder?.let {
        offlineRequest.placeholder(it)
        onlineRequest.placeholder(it)
    }
    error?.let {
        offlineRequest.error(it)
        onlineRequest.error(it)
    }
    // Try the cached image first and load from the network only if that fails.
    offlineRequest.into(this, object : Callback {
        override fun onSuccess() = Unit
        override fun onError(e: Exception) {
            // The fallback request has no callback, so a network failure just shows the error
            // drawable.
            onlineRequest.into(this@loadThumbnail)
        }
    })
}

fun RecyclerView.addLoadMoreListener(
    threshold: Int = 8,
    action: () -> Unit
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls can trigger paging.
            if (dy <= 0) return
            // Any layout manager other than GridLayoutManager makes this cast throw.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // With 40 items and threshold 8, this fires once the last visible position reaches 32.
            // It fires on every scroll event in that range, so the action can run more than once.
            if (lastVisible >= layoutManager.itemCount - threshold) {
                action()
            }
        }
    })
}

fun Int?.formatWon(): String {
    val value = this ?: 0
    // The sign is handled apart so that "-" comes before the currency symbol: -1500 becomes "-"
    // plus the formatted 1500.
    val prefix = if (value < 0) "-" else ""
    val abs = abs(value)
    return prefix + formatDecimal(BigDecimal.valueOf(abs.toLong()), 0, "₩")
}

fun BigDecimal?.formatWon(): String {
    // Scale 0 with DOWN cuts toward zero, so 1999.9 becomes 1999 and -5.7 becomes -5.
    return this?.setScale(0, RoundingMode.DOWN)?.toInt().intOrZero().formatWon()
}

fun TextView.setPriceText(value: Int) {
    text = value.formatWon()
}

val Product.effectivePrice: Int
    get() {
        // A sale price replaces any variant price.
        return if (isSale) salePrice else variantPrice
    }

val Product.variantPrice: Int
    get() {
        // On sale, or when variant prices are ignored, the base price is used.
        if (isSale || ignoreVariantPrice.isTrue())
            return price
        val amount = selectedVariant?.amount.decimalOrZero().toInt()
        // A missing variant or an amount of zero or less falls back to the base price.
        return if (amount <= 0) price else amount
    }

val Boolean?.booleanOrFalse: Boolean
    get() = this ?: false

val Product.primaryImage: String
    get() {
        // A null or blank primary URL falls back to the first image, and then to an empty string.
        return primaryImageUrl.takeUnless { it.isNullOrBlank() }
            ?: images?.firstOrNull().orEmpty()
    }

val Product.unitLabel: String
    get() {
        // Shown only when unit is above zero and unitType is not blank, as the formatted unit with
        // unitType as suffix, in parentheses.
        return if (unit.decimalOrZero() > BigDecimal.ZERO && !unitType.isNullOrBlank()) "(${formatDecimal(unit, suffix = unitType.orEmpty())
})" else ""
    }

fun Product.updateSelectedVariant() {
    // The key joins the option value ids in group order, so ids 3 and 12 give "3-12". A missing id
    // counts as 0.
    val key = optionsGroups.orEmpty()
        .filterNotNull()
        .joinToString("-") { it.value?.id.longOrZero().toString() }
    // In-stock variants are searched first, then out-of-stock ones. With no match the selection
    // becomes null.
    selectedVariant = variants.orEmpty()[key] ?: outOfStockVariants.orEmpty()[key]
}

/**
 * In stock, and when the product has options, the chosen ones name a variant in stock.
 */
val Product.isAvailable: Boolean
    get() = stockStatus != "OUT_OF_STOCK" &&
        (optionsGroups.isNullOrEmpty() || selectedVariant?.let { variants.orEmpty().containsValue(it) } == true)

fun Product.adjustCartQuantity(delta: Int) {

    // The upper bound is never below minOrderQuantity or 1, so the two clamps can't conflict. For
    // quantity 2, delta +5, minimum 1 and inventory 4, the result is 4.
    quantity = if (isQuantityTrackable == true) {
        (quantity + delta)
            .coerceAtLeast(minOrderQuantity)
            .coerceAtMost(
                inventoryQuantity.intOrZero().coerceAtLeast(minOrderQuantity).coerceAtLeast(1)
            )
    } else {
        (quantity + delta).coerceAtLeast(minOrderQuantity)
    }
}

fun Intent.longId(name: String): Long {
    val raw = getSerializableExtra(name)
    // A Long extra is used directly. Any other value is parsed from its string, so "42" gives 42,
    // and a missing or unparsable value gives 0.
    return if (raw is Long) {
        raw.longOrZero()
    } else {
        raw?.toString()?.toLongOrNull().longOrZero()
    }
}
