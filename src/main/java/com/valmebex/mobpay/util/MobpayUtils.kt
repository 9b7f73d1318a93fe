/*
 * Extension helpers that strip non-digits, read the status and error text from a failed Retrofit
 * response's error body, convert dp to pixels, show toasts and format numbers, plus an object
 * exposing them as plain functions.
 */
package com.valmebex.mobpay.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.Toast
import com.valmebex.mobile.market.model.BaseResult
import com.valmebex.mobpay.model.Status
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.convert.intOrZero
import app.format.formatDecimal
import retrofit2.HttpException
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Null gives an empty string; "+1 (555) 12" gives "155512".
 */
fun String?.stripNonDigits() = this.orEmpty().replace("[\\D]".toRegex(), "")

fun HttpException.parseStatus(): String {
    try {
        // string() consumes the error body, so it can be read only once per response.
        val source = response()?.errorBody()

        if (source != null) {
            val parsed = Gson()
                .fromJson(source.string(), Status::class.java)

            // A missing body, a null status or any parse failure all give an empty string;
            // failures are printed, not thrown.
            return parsed?.status ?: ""
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return ""
}

/**
 * Returns null when there is no body, when the message is null or blank, or when parsing throws
 * IllegalStateException or JsonSyntaxException; other exceptions propagate.
 */
fun HttpException.parseErrorMessage(gson: Gson): String? {
    try {
        val source = response()?.errorBody()

        if (source != null) {
            val parsed = gson
                .fromJson(source.string(), BaseResult::class.java)

            // An empty body parses to null.
            return parsed?.errorMessage?.ifBlank { null }
        }
    } catch (e: IllegalStateException) {
    } catch (e: JsonSyntaxException) {
    }

    return null
}

fun Context.dpToPxFromContext(dp: Int) = resources.dpToPx(dp)

/**
 * Scales by the display density: 16 dp at density 2.0 gives 32.0 px.
 */
fun Resources.dpToPx(dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        displayMetrics
    )
}

fun Context.showToastFromResource(message: Int) {
    showToast(getString(message))
}

/**
 * Both toast helpers use the long duration.
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun BigDecimal?.format(decimals: Int = 2, suffix: String = "₩"): String {
    return formatDecimal(this, decimals, suffix)
}

fun Int?.format(): String {
    // Groups by threes with a non-breaking space, so 1234567 becomes "1 234 567"; an Int never
    // shows a decimal part.
    val decimalFormat = DecimalFormat("###,###.########")
    val symbols = DecimalFormatSymbols()
    symbols.groupingSeparator = '\u00A0'
    symbols.decimalSeparator = '.'
    decimalFormat.decimalFormatSymbols = symbols
    decimalFormat.groupingSize = 3
    return decimalFormat.format(this.intOrZero())
}

/**
 * The helpers above, for callers that reach them through one object.
 */
object MobpayUtils {
    fun parseErrorMessage(e: HttpException, gson: Gson) = e.parseErrorMessage(gson)

    fun parseStatus(e: HttpException) = e.parseStatus()

    /**
     * scale and currency map to the extension's decimals and suffix.
     */
    fun formatCurrency(amount: BigDecimal?, scale: Int = 2, currency: String = "₩") = amount.format(scale, currency)

    fun formatNumber(number: Int?) = number.format()

    fun dpToPx(resources: Resources, dp: Int) = resources.dpToPx(dp)

    fun dpToPxFromContext(context: Context, dp: Int) = context.dpToPxFromContext(dp)
}
