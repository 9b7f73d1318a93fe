/*
 * Stand-in for the app's API server (https://api.payapp.example/ by default), the one server behind
 * com.valmebex.mobpay.api.ApiService and app.api.MarketApi, which cannot be reached here. It serves
 * their paths on 127.0.0.1 from in-memory data seeded from seed.json beside this file: accounts
 * with SMS codes (sent to an outbox, not a phone), balances and mileage, payments to providers,
 * card top-ups, history and receipts, addresses, content, and the shop (Shop.kt). Every answer
 * follows from the seed and from what was sent before. Started by tests with Backend.start(), or
 * alone with its main (see README).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.random.Random

class Backend private constructor(seedFile: File) {

    /** A text message the server "sent": the verification code is the digits before the first '.'. */
    class Sms(val phone: String, val text: String)

    internal class Failure(val code: Int, val status: String, message: String) : RuntimeException(message)

    internal class Request(
        val params: List<String>,
        private val query: Map<String, List<String>>,
        private val form: Map<String, List<String>>,
        private val body: String,
        val user: User?
    ) {
        val me: User get() = user!!
        fun query(name: String) = query[name]?.firstOrNull()
        fun field(name: String) = form[name]?.firstOrNull()
        fun fields(name: String) = form[name].orEmpty()
        fun json(): JsonElement = JsonParser.parseString(body.ifBlank { "null" })
        fun obj(): JsonObject = json().takeIf { it.isJsonObject }?.asJsonObject
            ?: fail(400, "BAD_REQUEST", "A JSON object is expected")
        fun id(i: Int = 0): Long = params[i].toLongOrNull() ?: fail(404, "NOT_FOUND", "No such item")
    }

    /** An answer that is not JSON. */
    internal class Bytes(val type: String, val data: ByteArray)

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handle: (Request) -> Any?)

    internal class Address(val id: Long, var title: String?, var recipientName: String?, var address: String?, var phone: String?)

    internal class User(val id: Long, var phone: String) {
        var fullName: String? = null
        var dateOfBirth: String? = null
        var nationality: String? = null
        var email: String? = null
        var gender: String? = null
        var avatar: String? = null
        var balance = 0L
        var mileage = 0L
        var bankId: Int? = null
        var profileBonusGranted = false
        var defaultAddressId: Long? = null
        var newPhone: String? = null
        val addresses = mutableListOf<Address>()
        val favorites = linkedSetOf<Long>()
        val activityLog = mutableListOf<String>()
    }

    /** A line of the payment history: withdraw (payments, orders) or deposit (top-ups, refunds). */
    internal class Txn(val id: Long, val user: User, val withdraw: Boolean, val description: String, var amount: Long,
                       var status: String, val serviceType: String, val orderId: Long? = null) {
        val date: String = now()
        var receipt: String? = null
        var errorMessage: String? = null
    }

    private class Code(val code: String, val issued: Long)

    private val gson = Gson()
    internal val seed: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    private val server = HttpServer.create()
    private val routes = mutableListOf<Route>()
    private var lastId = 1000L

    val outbox: MutableList<Sms> = CopyOnWriteArrayList()
    var onSms: ((Sms) -> Unit)? = null
    lateinit var baseUrl: String
        private set

    internal val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val codes = mutableMapOf<String, Code>()
    internal val txns = mutableListOf<Txn>()
    internal val images = mutableMapOf<String, Bytes>()
    private val credits = mutableMapOf<String, Long>()
    private val bills = seed.getAsJsonObject("bills").deepCopy()
    private val newsViews = mutableMapOf<Long, Long>()
    private val banks = seed.arr("banks")
    private val providers = seed.arr("providers")
    private val services = providers.flatMap { p -> p.arr("services").map { it.long("id")!! to (p to it) } }.toMap()
    private val threshold = seed.getAsJsonObject("config").long("bonus_threshold") ?: 0
    private val profileBonus = seed.long("profileBonus") ?: 0
    private val shop = Shop(this)

    init {
        seed.arr("users").forEach { s ->
            val u = newUser(s.str("phone")!!)
            u.fullName = s.str("fullName"); u.dateOfBirth = s.str("dateOfBirth"); u.nationality = s.str("nationality")
            u.email = s.str("email"); u.gender = s.str("gender"); u.bankId = s.long("bankId")?.toInt()
            u.balance = s.long("balance") ?: 0; u.mileage = s.long("mileage") ?: 0
            u.profileBonusGranted = listOf(u.fullName, u.dateOfBirth, u.nationality, u.email).all { !it.isNullOrBlank() }
            s.arr("addresses").forEach { saveAddress(u, it, null) }
        }
        accountRoutes()
        paymentRoutes()
        contentRoutes()
        shop.routes()
        route("GET", "images/.+") { image(it.params.last()) }
        route("GET", "thumbor/image/{size}") { r ->
            val source = r.query("sourceUrl").orEmpty()
            if (source.startsWith(baseUrl)) image(source.removePrefix(baseUrl).substringBefore('?')) else placeholder(source)
        }
    }

    // ---- HTTP

    internal fun route(method: String, path: String, auth: Boolean = false, handle: (Request) -> Any?) {
        val pattern = if (path.contains(".+")) "($path)" else path.replace(Regex("\\{\\w+}"), "([^/]+)")
        routes += Route(method, Regex(pattern), auth, handle)
    }

    private fun serve(ex: HttpExchange) {
        var code = 200
        val answer: Any? = try {
            val path = ex.requestURI.rawPath.removePrefix("/")
            val onPath = routes.filter { it.pattern.matches(path) }
            val r = onPath.firstOrNull { it.method == ex.requestMethod }
                ?: fail(if (onPath.isEmpty()) 404 else 405, "NOT_FOUND", "No ${ex.requestMethod} $path here")
            val params = r.pattern.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val isForm = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
            synchronized(this) {
                val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")?.trim()?.let { tokens[it] }
                if (r.auth && user == null) fail(401, "UNAUTHORIZED", "Please log in")
                r.handle(Request(params, decode(ex.requestURI.rawQuery), if (isForm) decode(body) else emptyMap(), body, user))
            }
        } catch (f: Failure) {
            code = f.code
            mapOf("status" to f.status, "errorMessage" to f.message)
        } catch (e: RuntimeException) {
            code = if (e is IllegalStateException || e is IllegalArgumentException || e is com.google.gson.JsonParseException) 400 else 500
            mapOf("status" to "ERROR", "errorMessage" to e.toString())
        }
        if (answer == null) {
            ex.sendResponseHeaders(204, -1)
        } else {
            val bytes = if (answer is Bytes) answer.data else gson.toJson(answer).toByteArray()
            ex.responseHeaders.add("Content-Type", if (answer is Bytes) answer.type else "application/json; charset=utf-8")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    private fun decode(text: String?): Map<String, List<String>> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }.groupBy({ it.first }, { it.second })

    fun stop() = server.stop(0)

    /** The code of the last SMS sent to this phone, digits only, or null. */
    fun lastCode(phone: String): String? =
        outbox.lastOrNull { it.phone == digits(phone) }?.text?.substringBefore('.')

    internal fun url(path: String) = baseUrl + path
    internal fun newId() = ++lastId
    internal fun <T> page(list: List<T>, page: Int, size: Int) = list.drop(page.coerceAtLeast(0) * size).take(size)
    internal fun pages(count: Int, size: Int) = (count + size - 1) / size

    // ---- accounts

    private fun newUser(phone: String) = User(newId(), phone).also { users += it }

    private fun sendCode(phone: String) {
        val code = Random.nextInt(100000, 1000000).toString()
        codes[phone] = Code(code, System.currentTimeMillis())
        val sms = Sms(phone, "$code. Your MobPay code. Do not share it with anyone.")
        outbox += sms
        onSms?.invoke(sms)
    }

    private fun takeCode(phone: String, code: String?) {
        val sent = codes[phone]
        if (sent == null || sent.code != code) fail(400, "CODE_DOES_NOT_MATCH", "The code does not match")
        codes.remove(phone)
        if (System.currentTimeMillis() - sent.issued > 180_000) fail(400, "CODE_EXPIRED", "The code has expired")
    }

    private fun mobile(phone: String?): String =
        digits(phone).takeIf { it.matches(Regex("010\\d{8}")) } ?: fail(400, "INVALID_PHONE", "Enter a Korean mobile number")

    private fun newToken(u: User) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u }

    private fun bank(u: User) = u.bankId?.let { banks.getOrNull(it) }

    private fun profile(u: User) = mapOf(
        "fullName" to u.fullName, "dateOfBirth" to u.dateOfBirth, "nationality" to u.nationality,
        "defaultAddress" to u.addresses.firstOrNull { it.id == u.defaultAddressId }?.let { addressJson(u, it) },
        "phoneNumber" to u.phone, "email" to u.email, "gender" to u.gender, "avatarUrl" to u.avatar?.let(::url),
        "balance" to u.balance, "bonus" to u.mileage, "isPhoneVerified" to true,
        "accountNumber" to bank(u)?.let { "%s%011d%02d".format(it.str("code"), 100000 + u.id, u.bankId) },
        "bankName" to bank(u)?.str("name"), "bankCode" to bank(u)?.str("code"),
        "bonuses" to listOf(mapOf("type" to "PROFILE_BONUS", "granted" to u.profileBonusGranted, "amount" to profileBonus))
    )

    private fun updateProfile(u: User, b: JsonObject) {
        b.str("fullName")?.let { u.fullName = it.trim().ifEmpty { null } }
        b.str("dateOfBirth")?.let { d ->
            if (d.isNotBlank() && runCatching { LocalDate.parse(d) }.isFailure) fail(400, "INVALID_DATE", "Enter the date of birth as yyyy-MM-dd")
            u.dateOfBirth = d.ifBlank { null }
        }
        b.str("nationality")?.let { u.nationality = it.ifBlank { null } }
        b.str("email")?.let { e ->
            if (e.isNotBlank() && !e.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) fail(400, "INVALID_EMAIL", "Enter a valid e-mail address")
            u.email = e.ifBlank { null }
        }
        b.str("gender")?.let { if (it in listOf("M", "F", "U")) u.gender = it }
        b.long("defaultAddressId")?.let { id ->
            u.defaultAddressId = u.addresses.firstOrNull { it.id == id }?.id ?: fail(400, "NOT_FOUND", "No such address")
        }
        b.str("encodedAvatar")?.let { u.avatar = storeImage("avatars/${u.id}", it) }
        b.str("bankId")?.toIntOrNull()?.let { id ->
            if (banks.getOrNull(id)?.bool("available") != true) fail(400, "BANK_NOT_AVAILABLE", "This bank is not available")
            u.bankId = id
        }
        if (!u.profileBonusGranted && listOf(u.fullName, u.dateOfBirth, u.nationality, u.email).all { !it.isNullOrBlank() }) {
            u.profileBonusGranted = true
            u.mileage += profileBonus
        }
    }

    /** Stores a base64 picture and returns its path under images/. */
    internal fun storeImage(name: String, base64: String): String {
        val data = runCatching { Base64.getMimeDecoder().decode(base64.substringAfter("base64,")) }.getOrNull()
            ?.takeIf { it.isNotEmpty() } ?: fail(400, "INVALID_IMAGE", "The picture could not be read")
        val png = data.size > 3 && data[1] == 'P'.code.toByte()
        val path = "images/$name-${newId()}.${if (png) "png" else "jpg"}"
        images[path] = Bytes(if (png) "image/png" else "image/jpeg", data)
        return path
    }

    private fun addressJson(u: User, a: Address) = mapOf(
        "id" to a.id, "title" to a.title, "recipientName" to a.recipientName, "address" to a.address,
        "phone" to a.phone, "isDefault" to (a.id == u.defaultAddressId)
    )

    private fun address(u: User, id: Long?) = u.addresses.firstOrNull { it.id == id } ?: fail(404, "NOT_FOUND", "No such address")

    private fun saveAddress(u: User, b: JsonObject, into: Address?): Address {
        val values = listOf("title", "recipientName", "address", "phone").map { b.str(it)?.trim().orEmpty() }
        if (values.any { it.isEmpty() }) fail(400, "INVALID_ADDRESS", "Fill in the title, recipient, address and phone")
        val a = into ?: Address(newId(), null, null, null, null).also { u.addresses += it }
        a.title = values[0]; a.recipientName = values[1]; a.address = values[2]; a.phone = values[3]
        if (b.bool("isDefault") || u.defaultAddressId == null) u.defaultAddressId = a.id
        return a
    }

    private fun accountRoutes() {
        route("POST", "join") { r ->
            sendCode(mobile(r.field("phone")))
            mapOf("status" to "SUCCESS")
        }
        route("POST", "verify") { r ->
            val phone = mobile(r.field("phone"))
            takeCode(phone, r.field("code"))
            val u = users.firstOrNull { it.phone == phone } ?: newUser(phone)
            mapOf("status" to "SUCCESS", "token" to newToken(u), "phoneNumber" to u.phone, "fullName" to u.fullName)
        }
        route("GET", "profile/me", auth = true) { profile(it.me) }
        route("PUT", "profile/me", auth = true) { r -> updateProfile(r.me, r.obj()); profile(r.me) }
        route("POST", "mobpay/profile/change_phone/init", auth = true) { r ->
            val phone = mobile(r.field("newPhone"))
            if (users.any { it.phone == phone }) fail(400, "PHONE_ALREADY_EXISTS", "This number is already registered")
            r.me.newPhone = phone
            sendCode(phone)
            mapOf("status" to "SUCCESS")
        }
        route("PUT", "mobpay/profile/change_phone/finish", auth = true) { r ->
            val u = r.me
            val phone = u.newPhone ?: fail(400, "CODE_DOES_NOT_MATCH", "Ask for a code first")
            takeCode(phone, r.field("code"))
            u.phone = phone
            u.newPhone = null
            tokens.values.removeAll { it == u }
            mapOf("status" to "SUCCESS", "token" to newToken(u))
        }
        route("GET", "shipping-addresses", auth = true) { r -> r.me.addresses.map { addressJson(r.me, it) } }
        route("GET", "shipping-addresses/{id}", auth = true) { r -> addressJson(r.me, address(r.me, r.id())) }
        route("POST", "shipping-addresses", auth = true) { r -> addressJson(r.me, saveAddress(r.me, r.obj(), null)) }
        route("PUT", "shipping-addresses", auth = true) { r ->
            val b = r.obj()
            addressJson(r.me, saveAddress(r.me, b, address(r.me, b.long("id"))))
        }
        route("DELETE", "shipping-addresses/{id}", auth = true) { r ->
            val u = r.me
            u.addresses.remove(address(u, r.id()))
            if (u.addresses.none { it.id == u.defaultAddressId }) u.defaultAddressId = u.addresses.firstOrNull()?.id
            mapOf("status" to "SUCCESS")
        }
        route("POST", "v1/hanpass/activity-log", auth = true) { r -> r.me.activityLog += r.field("url").orEmpty(); null }
    }

    // ---- payments

    internal class Split(val total: Long, val bonus: Long, val balance: Long, val bank: Long, val charge: BigDecimal)

    internal fun usableMileage(u: User) = if (u.mileage >= threshold) u.mileage else 0

    /** Mileage spent on an amount: all that is usable when asked to, else what was asked for, if usable. */
    internal fun bonusFor(u: User, amount: Long, useAll: Boolean, asked: Long) =
        minOf(usableMileage(u), amount, if (useAll) Long.MAX_VALUE else asked).coerceAtLeast(0)

    private fun service(form: JsonObject) =
        services[form.long("serviceId")] ?: fail(404, "NOT_FOUND", "No such service")

    private fun split(u: User, service: JsonObject, form: JsonObject): Split {
        val rate = seed.getAsJsonObject("currencies").get(service.str("serviceCurrency") ?: "KRW")?.asBigDecimal ?: BigDecimal.ONE
        val withdraw = form.dec("amountWithdraw")
        val total = (if (withdraw.signum() > 0) withdraw else form.dec("amountCharge") * rate).setScale(0, RoundingMode.CEILING).toLong()
        if (total <= 0) fail(400, "INVALID_AMOUNT", "Enter an amount")
        val min = service.long("minAmount") ?: 0
        if (total < min) fail(400, "INVALID_AMOUNT", "The smallest amount is ${won(min)}")
        val bonus = bonusFor(u, total, form.bool("shouldUseBonus"), form.dec("usedBonus").toLong())
        val fromBalance = minOf(u.balance, total - bonus)
        val charge = if (withdraw.signum() > 0) withdraw.divide(rate, 0, RoundingMode.FLOOR) else form.dec("amountCharge")
        return Split(total, bonus, fromBalance, total - bonus - fromBalance, charge)
    }

    private fun values(service: JsonObject, form: JsonObject): Map<String, String> {
        val values = form.arr("fields").associate { it.str("key").orEmpty() to it.str("value").orEmpty() }
        service.arr("fields").filter { f -> f.arr("validateRules").any { it.str("rule") == "required" } && !f.bool("hidden") }
            .firstOrNull { values[it.str("name")].isNullOrBlank() }
            ?.let { fail(400, "REQUIRED_FIELD", "${it.str("label")} is required") }
        return values
    }

    private fun result(status: String, u: User, vararg more: Pair<String, Any?>) =
        mapOf("status" to status, "balance" to u.balance, "totalMileage" to u.mileage) + more

    private fun transaction(u: User, form: JsonObject): Any {
        val (provider, service) = service(form)
        val values = values(service, form)
        return when (service.str("type")) {
            "GET_INFO" -> lookUpBill(provider, service, values)
            "CHECK" -> {
                val phone = digits(values["phone"])
                val html = receipt("Call credit", listOf("Phone" to phone, "Credit" to won(credits[phone] ?: 0)))
                result("SUCCESS", u, "segmentType" to "CHECK", "receiptHtml" to html)
            }
            else -> pay(u, provider, service, values, form)
        }
    }

    /** GET_INFO: finds the bill of a customer number and answers with the provider's service that pays it, filled in. */
    private fun lookUpBill(provider: JsonObject, service: JsonObject, values: Map<String, String>): Any {
        val account = values["account"].orEmpty()
        val bill = bills.getAsJsonObject(account) ?: fail(404, "NOT_FOUND", "No bill was found for $account")
        val due = bill.long("due") ?: 0
        if (due <= 0) fail(400, "NO_DEBT", "The bill of $account is paid")
        val pay = services[service.long("payService")]!!.second.deepCopy()
        val filled = mapOf("account" to account, "customer" to bill.str("customer"), "period" to bill.str("period"))
        pay.arr("fields").forEach { f -> filled[f.str("name")]?.let { f.addProperty("value", it); f.addProperty("displayValue", it) } }
        pay.addProperty("amountChargeInput", due)
        pay.addProperty("amountWithdrawInput", due)
        return mapOf("status" to "SUCCESS", "provider" to providerJson(provider, listOf(pay)))
    }

    private fun pay(u: User, provider: JsonObject, service: JsonObject, values: Map<String, String>, form: JsonObject): Any {
        if (shop.hasPendingOrder(u)) return result("HAS_PENDING_PAYMENT", u)
        val s = split(u, service, form)
        val card = form.obj("card")
        if (s.bank > 0) {
            if (card == null) return result("NOT_ENOUGH_FUNDS", u)
            checkCard(card.str("cardNumber"), card.str("expMonth"), card.str("expYear"), card.str("birthDate"), card.str("password"))
            if (card.dec("amount") < BigDecimal(s.bank)) fail(400, "INVALID_AMOUNT", "The card has to pay ${won(s.bank)}")
        }
        u.balance -= s.balance
        u.mileage -= s.bonus
        val earned = service.dec("percentBonus").multiply(BigDecimal(s.balance + s.bank)).divide(BigDecimal(100), 0, RoundingMode.FLOOR).toLong()
        u.mileage += earned
        when (service.str("effect")) {
            "addCredit" -> digits(values["phone"]).let { credits[it] = (credits[it] ?: 0) + s.total }
            "payBill" -> values["account"]?.let { bills.getAsJsonObject(it) }?.let { it.addProperty("due", ((it.long("due") ?: 0) - s.total).coerceAtLeast(0)) }
        }
        val t = Txn(newId(), u, true, "${provider.str("name")}: ${service.str("name")}", s.total, "SUCCESS", "SERVICE_PAYMENT")
        val shown = service.arr("fields").filter { !it.bool("hidden") && !values[it.str("name")].isNullOrBlank() }
            .map { it.str("label").orEmpty() to values[it.str("name")].orEmpty() }
        t.receipt = receipt(t.description, shown + listOf("Amount" to won(s.total), "From balance" to won(s.balance),
            "Mileage used" to won(s.bonus), "By card" to won(s.bank), "Mileage earned" to won(earned), "Date" to t.date, "Receipt no." to "${t.id}"))
        txns += t
        return result("SUCCESS", u, "segmentType" to "PAYMENT", "receiptHtml" to t.receipt)
    }

    private fun checkCard(number: String?, month: String?, year: String?, birthDate: String?, password: String?) {
        val d = digits(number)
        val luhn = d.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { x -> if (x > 9) x - 9 else x } else it } }.sum() % 10 == 0
        if (d.length !in 15..16 || !luhn) fail(400, "INVALID_CARD", "The card number is not valid")
        val m = month?.toIntOrNull()
        val y = year?.toIntOrNull()
        if (m == null || m !in 1..12 || y == null) fail(400, "INVALID_CARD", "The expiry date is not valid")
        if (YearMonth.of(2000 + y % 100, m) < YearMonth.now()) fail(400, "CARD_EXPIRED", "The card has expired")
        val birth = DateTimeFormatter.ofPattern("uuMMdd").withResolverStyle(ResolverStyle.STRICT)
        if (runCatching { LocalDate.parse(birthDate.orEmpty(), birth) }.isFailure) fail(400, "INVALID_BIRTH_DATE", "The date of birth is not valid")
        if (password?.matches(Regex("\\d{2}")) != true) fail(400, "INVALID_PASSWORD", "Enter the first two digits of the card password")
    }

    private fun paymentRoutes() {
        route("POST", "withdrawal-amounts", auth = true) { r ->
            val form = r.obj()
            val s = split(r.me, service(form).second, form)
            mapOf("balanceWithdraw" to s.balance, "bonusWithdraw" to s.bonus, "bankWithdraw" to s.bank, "amountCharge" to s.charge)
        }
        route("POST", "v2/transactions", auth = true) { r -> transaction(r.me, r.obj()) }
        route("POST", "v3/transactions", auth = true) { r -> transaction(r.me, r.obj()) }
        route("POST", "mobpay/settlecard-payment", auth = true) { r ->
            val amount = r.field("amount")?.toLongOrNull() ?: 0
            val min = seed.long("minTopUp") ?: 0
            if (amount < min || amount <= 0) fail(400, "INVALID_AMOUNT", "The smallest top-up is ${won(min)}")
            val number = r.field("cardNumbers")
            checkCard(number, r.field("expMonth"), r.field("expYear"), r.field("cardBirthDate"), r.field("cardPassword"))
            r.me.balance += amount
            txns += Txn(newId(), r.me, false, "Card top-up (**** ${digits(number).takeLast(4)})", amount, "SUCCESS", "SERVICE_TOPUP")
            mapOf("status" to "SUCCESS")
        }
        for (kind in listOf("withdraw", "deposit")) {
            route("GET", "v2/transactions/$kind", auth = true) { r ->
                val mine = txns.filter { it.user == r.me && it.withdraw == (kind == "withdraw") }.reversed()
                mapOf("totalPages" to pages(mine.size, 10), "transactions" to page(mine, r.query("page")?.toIntOrNull() ?: 0, 10).map {
                    mapOf("id" to it.id, "date" to it.date, "description" to it.description, "amount" to it.amount, "status" to it.status,
                        "hasReceipt" to (it.receipt != null), "errorMessage" to it.errorMessage, "serviceType" to it.serviceType, "orderId" to it.orderId)
                })
            }
        }
        route("GET", "transactions/{id}/receipt", auth = true) { r ->
            val t = txns.firstOrNull { it.id == r.id() && it.user == r.me && it.receipt != null } ?: fail(404, "NOT_FOUND", "No such receipt")
            mapOf("receiptHtml" to t.receipt)
        }
    }

    // ---- content and catalogues

    private fun providerJson(p: JsonObject, services: List<JsonObject>?) = JsonObject().apply {
        add("id", p["id"])
        add("name", p["name"])
        addProperty("logo", url("images/providers/${p.long("id")}.png"))
        services?.let { add("services", JsonArray().apply { it.forEach(::add) }) }
    }

    private fun contentRoutes() {
        route("GET", "mobpay/config") { seed["config"] }
        route("GET", "this/rates") { seed["rates"] }
        route("GET", "banks/availability") {
            mapOf("result" to banks.mapIndexed { i, b -> mapOf("bankId" to i, "bankName" to b.str("name"), "bankCode" to b.str("code"), "isAvailable" to b.bool("available")) })
        }
        route("GET", "mobpay/banner-images") {
            seed.arr("banners").map { mapOf("imageUrl" to url("images/banners/${it.str("image")}.png"), "url" to it.str("url")) }
        }
        val news = seed.arr("news").mapIndexed { i, n -> (i + 1L) to n }.reversed()
        fun newsJson(id: Long, n: JsonObject) = mapOf("id" to id, "title" to n.str("title"), "description" to n.str("description"),
            "pubDate" to n.str("pubDate"), "viewsCount" to (newsViews[id] ?: 0))
        route("GET", "mobpay/news") { r ->
            val size = r.query("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            mapOf("totalPages" to pages(news.size, size),
                "news" to page(news, r.query("page")?.toIntOrNull() ?: 0, size).map { newsJson(it.first, it.second) })
        }
        route("GET", "mobpay/news/{id}") { r ->
            val id = r.id()
            val n = news.firstOrNull { it.first == id }?.second ?: fail(404, "NOT_FOUND", "No such news")
            newsViews[id] = (newsViews[id] ?: 0) + 1
            newsJson(id, n)
        }
        route("GET", "mobpay/faq") { seed["faq"] }
        route("GET", "site-pages/{name}") { r ->
            mapOf("description" to (seed.getAsJsonObject("pages").str(r.params[0]) ?: fail(404, "NOT_FOUND", "No such page")))
        }
        val countries = seed.arr("countries")
        route("GET", "mobpay/provider-countries") {
            countries.map { mapOf("id" to it.long("id"), "name" to it.str("name"), "flagImage" to url("images/flags/${it.str("flag")}.png")) }
        }
        route("GET", "provider-countries/{id}/provider-categories") { r ->
            val country = countries.firstOrNull { it.long("id") == r.id() } ?: fail(404, "NOT_FOUND", "No such country")
            country.arr("categories").map { c ->
                mapOf("name" to c.str("name"), "providers" to c.getAsJsonArray("providers").map { id ->
                    providerJson(providers.first { it.long("id") == id.asLong }, null)
                })
            }
        }
        route("GET", "providers/{id}") { r ->
            val p = providers.firstOrNull { it.long("id") == r.id() } ?: fail(404, "NOT_FOUND", "No such provider")
            providerJson(p, p.arr("services").filter { it.get("listed")?.asBoolean != false })
        }
    }

    // ---- images

    private fun image(path: String) = images[path] ?: placeholder(path)

    /** A 32x32 PNG of one colour, picked from the path so that different pictures look different. */
    private fun placeholder(key: String): Bytes {
        val rgb = 0x606060 or (key.hashCode() and 0x9f9f9f)
        val row = ByteArray(1 + 32 * 3) { i -> if (i == 0) 0 else (rgb shr (16 - 8 * ((i - 1) % 3))).toByte() }
        val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { z -> repeat(32) { z.write(row) } } }.toByteArray()
        val png = ByteArrayOutputStream()
        val out = DataOutputStream(png)
        fun chunk(type: String, data: ByteArray) {
            val typed = type.toByteArray() + data
            out.writeInt(data.size)
            out.write(typed)
            out.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", pixels)
        chunk("IEND", ByteArray(0))
        return Bytes("image/png", png.toByteArray())
    }

    companion object {
        /** Starts the server on a free port of 127.0.0.1 (or the given one); [baseUrl] ends with '/'. */
        @JvmStatic
        @JvmOverloads
        fun start(seed: File = File(System.getProperty("backend.seed", "stubs/backend/seed.json")), port: Int = 0): Backend =
            Backend(seed).apply {
                server.bind(InetSocketAddress("127.0.0.1", port), 0)
                server.createContext("/") { serve(it) }
                server.start()
                baseUrl = "http://127.0.0.1:${server.address.port}/"
            }

        /** Runs the server alone and prints each SMS it sends; the first argument or -Dbackend.port picks the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = start(port = (args.firstOrNull() ?: System.getProperty("backend.port"))?.toIntOrNull() ?: 0)
            backend.onSms = { println("SMS to ${it.phone}: ${it.text}") }
            println("Backend stand-in at ${backend.baseUrl} (seeded users: " +
                backend.users.joinToString { it.phone } + "); Ctrl-C stops it")
        }
    }
}

internal fun fail(code: Int, status: String, message: String): Nothing = throw Backend.Failure(code, status, message)
internal fun digits(s: String?) = s.orEmpty().filter { it.isDigit() }
internal fun won(amount: Long) = "%,d KRW".format(amount)
internal fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
internal fun receipt(title: String, rows: List<Pair<String, String>>): String {
    fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    return "<html><body><h3>${esc(title)}</h3><table>" +
        rows.joinToString("") { "<tr><td>${esc(it.first)}</td><td>${esc(it.second)}</td></tr>" } + "</table></body></html>"
}

internal fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonObject.long(k: String): Long? = get(k)?.takeUnless { it.isJsonNull }?.asLong
internal fun JsonObject.dec(k: String): BigDecimal = get(k)?.takeUnless { it.isJsonNull }?.asBigDecimal ?: BigDecimal.ZERO
internal fun JsonObject.bool(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asBoolean == true
internal fun JsonObject.obj(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.arr(k: String): List<JsonObject> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
