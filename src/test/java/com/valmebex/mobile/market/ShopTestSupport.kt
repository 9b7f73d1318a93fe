package com.valmebex.mobile.market

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valmebex.mobpay.App
import com.valmebex.mobpay.AppTestSupport
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Calls the stand-in server as the app's own client would, with the signed-in user's token; form
 * fields when given, else the JSON body.
 */
fun call(app: App, method: String, path: String, vararg fields: Pair<String, String>, json: String? = null): JsonObject {
    val body = json?.let { RequestBody.create(MediaType.parse("application/json"), it) }
        ?: FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
    val request = Request.Builder().url(AppTestSupport.backend.baseUrl + path)
        .method(method, if (method == "GET") null else body)
        .apply { app.preferencesUtil.authToken?.let { header("Authorization", "Token $it") } }.build()
    val answer = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    return JsonParser.parseString(answer).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("list", it) } }
}

private var users = 0

/**
 * A new user, signed in as the login screens do (join, then the SMS code), with one shipping
 * address and the balance topped up by card.
 */
fun newUser(app: App, balance: Int = 0): String {
    val phone = "0105%07d".format(System.nanoTime() % 10_000_000 + users++)
    AppTestSupport.signIn(app, phone, "Test Buyer")
    call(app, "PUT", "profile/me", json = """{"fullName":"Test Buyer"}""")
    call(app, "POST", "shipping-addresses", json = """{"title":"Home","recipientName":"Test Buyer","address":"1 Test-ro, Seoul","phone":"$phone"}""")
    if (balance > 0) call(app, "POST", "mobpay/settlecard-payment", "amount" to "$balance", "cardNumbers" to "4111111111111111",
        "expMonth" to "12", "expYear" to "99", "cardBirthDate" to "900102", "cardPassword" to "12")
    return phone
}

/** Puts these lines (product id to quantity) into the stored cart. */
fun fillCart(app: App, vararg lines: Pair<Long, Int>) =
    app.marketBinder.setMarketCart("""{"products":[${lines.joinToString(",") { """{"productId":${it.first},"quantity":${it.second}}""" }}]}""")

/** Places an order of the stored cart as the checkout does, and returns the order's id. */
fun placeOrder(app: App, vararg lines: Pair<Long, Int>): Long {
    call(app, "POST", "order/products?imageContentType=image/jpeg", "phone" to app.preferencesUtil.phone, "address" to "1 Test-ro, Seoul",
        "addressImage" to "", "usedBonus" to "0", "shouldUseBonus" to "false", "client" to "mA5.5.7",
        *lines.flatMap { listOf("products" to "${it.first}", "quantities" to "${it.second}", "variants" to "0") }.toTypedArray())
    return call(app, "GET", "v2/transactions/withdraw")["transactions"].asJsonArray.first().asJsonObject["orderId"].asLong
}

/** Lays the list out and returns its rows' views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}

fun View.texts(): List<String> = when (this) {
    is android.widget.TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
