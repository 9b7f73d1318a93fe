/*
 * The shop part of the API server stand-in (see Backend.kt): catalogue, cart pricing, orders paid
 * from the balance, delivery tracking and favourites, over the "shop" part of seed.json.
 */
package backend

import backend.Backend.Request
import backend.Backend.Txn
import backend.Backend.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class Shop(private val b: Backend) {

    /** One product of a cart or an order, with the variant chosen by its option ids. */
    private class Line(val product: JsonObject, val variant: JsonObject?, val quantity: Int) {
        val unitPrice: Long = when {
            product.bool("isSale") -> product.long("salePrice") ?: 0
            product.bool("ignoreVariantPrice") -> product.long("price") ?: 0
            else -> variant?.long("amount")?.takeIf { it > 0 } ?: product.long("price") ?: 0
        }
        val total = unitPrice * quantity
        val bonus = total * (product.long("bonusRate") ?: 0) / 100
    }

    private class Step(val date: String, val status: String, val location: String?)

    private class Order(val id: Long, val user: User, val lines: List<Line>, val productPrice: Long, val shipping: Long,
                        val bonus: Long, val address: String, val image: String?, val comment: String?) {
        val total = productPrice + shipping
        lateinit var txn: Txn
        var status = "WAITING_FOR_PAYMENT"
        var paid = 0L
        var bonusUsed = 0L
        var trackingNumber: String? = null
        val steps = mutableListOf(Step(now(), "Order placed", null))
    }

    private val seed = b.seed.getAsJsonObject("shop")
    private val sellers = seed.arr("sellers").associateBy { it.long("id") }
    private val roots = seed.arr("categories")
    private val parents = mutableMapOf<Long, JsonObject?>()
    private val categories = mutableMapOf<Long, JsonObject>()
    private val products = seed.arr("products").associateBy { it.long("id")!! }
    private val stock = mutableMapOf<Long, Int>()
    private val variantStock = mutableMapOf<Long, Int>()
    private val sold = mutableMapOf<Long, Int>()
    private val orders = mutableListOf<Order>()

    init {
        fun index(c: JsonObject, parent: JsonObject?) {
            categories[c.long("id")!!] = c
            parents[c.long("id")!!] = parent
            c.arr("subCategories").forEach { index(it, c) }
        }
        roots.forEach { index(it, null) }
        products.values.forEach { p ->
            if (p.bool("isQuantityTrackable")) stock[p.long("id")!!] = p.long("inventoryQuantity")?.toInt() ?: 0
            p.arr("variants").forEach { v -> v.long("inventory")?.let { variantStock[v.long("id")!!] = it.toInt() } }
        }
    }

    fun hasPendingOrder(u: User) = orders.any { it.user == u && it.status == "WAITING_FOR_PAYMENT" }

    // ---- catalogue

    private fun path(c: JsonObject): List<JsonObject> = (parents[c.long("id")]?.let { path(it) } ?: emptyList()) + c
    private fun subtree(c: JsonObject): List<Long> = listOf(c.long("id")!!) + c.arr("subCategories").flatMap { subtree(it) }

    private fun categoryJson(c: JsonObject, deep: Boolean = true): Map<String, Any?> = mapOf(
        "id" to c.long("id"), "name" to c.str("name"), "slug" to c.str("slug"),
        "icon" to b.url("images/categories/${c.str("slug")}.png"),
        "subCategories" to if (deep) c.arr("subCategories").map { categoryJson(it) } else null
    )

    private fun variantInStock(v: JsonObject) = (variantStock[v.long("id")] ?: 1) > 0

    private fun outOfStock(p: JsonObject): Boolean {
        val variants = p.arr("variants")
        return stock[p.long("id")] == 0 || variants.isNotEmpty() && variants.none { variantInStock(it) }
    }

    /** An option as the app reads it, in a list or as a chosen value alike: out of stock when no variant in stock has it. */
    private fun optionJson(p: JsonObject, opt: JsonObject) = opt.deepCopy().apply {
        addProperty("isOutOfStock", p.arr("variants").none { v -> variantInStock(v) && v.getAsJsonArray("options").any { it.asLong == opt.long("id") } })
    }

    private fun option(p: JsonObject, group: JsonObject, id: Long?) = group.arr("options").firstOrNull { it.long("id") == id }?.let { optionJson(p, it) }

    private fun variantJson(p: JsonObject, v: JsonObject) = JsonObject().apply {
        add("id", v["id"])
        add("amount", v["amount"])
        val ids = v.getAsJsonArray("options").map { it.asLong }
        add("options", JsonArray().apply {
            p.arr("options").forEachIndexed { i, g ->
                add(JsonObject().apply { add("name", g["name"]); add("value", option(p, g, ids.getOrNull(i))) })
            }
        })
    }

    /** A product as the app reads it: prices, pictures, stock, options and variants (keyed by option ids joined with '-'). */
    private fun productJson(p: JsonObject, u: User?, line: Line? = null): JsonObject {
        val id = p.long("id")!!
        val o = JsonObject()
        listOf("id", "name", "description", "shippingPolicy", "categoryId", "eventTitle", "isSale", "salePrice", "price",
            "isHalalCertified", "bonusRate", "unit", "unitType", "ignoreVariantPrice", "isQuantityTrackable",
            "minOrderQuantity", "shippingFee", "waivedShippingQuantity").forEach { k -> p[k]?.let { o.add(k, it) } }
        val price = p.long("price") ?: 0
        if (p.bool("isSale") && price > 0) o.addProperty("salePercent", Math.round((price - (p.long("salePrice") ?: price)) * 100.0 / price))
        val images = (1..(p.long("images") ?: 1L)).map { b.url("images/products/$id-$it.png") }
        o.addProperty("primaryImageUrl", images.first())
        o.add("images", JsonArray().apply { images.forEach(::add) })
        o.addProperty("isFavorite", u?.favorites?.contains(id) == true)
        stock[id]?.let { o.addProperty("inventoryQuantity", it) }
        o.addProperty("stockStatus", if (outOfStock(p) || line?.variant?.let { !variantInStock(it) } == true) "OUT_OF_STOCK" else "IN_STOCK")
        val variants = p.arr("variants")
        if (variants.isNotEmpty()) {
            val chosen = (variants.firstOrNull { variantInStock(it) } ?: variants.first()).getAsJsonArray("options").map { it.asLong }
            o.add("optionsGroups", JsonArray().apply {
                p.arr("options").forEachIndexed { i, g ->
                    add(JsonObject().apply {
                        add("name", g["name"])
                        add("value", option(p, g, chosen.getOrNull(i)))
                        add("options", JsonArray().apply {
                            g.arr("options").forEach { add(optionJson(p, it)) }
                        })
                    })
                }
            })
            for ((name, inStock) in listOf("variants" to true, "outOfStockVariants" to false)) {
                o.add(name, JsonObject().apply {
                    variants.filter { variantInStock(it) == inStock }
                        .forEach { v -> add(v.getAsJsonArray("options").joinToString("-") { it.asString }, variantJson(p, v)) }
                })
            }
        }
        if (line != null) {
            o.addProperty("quantity", line.quantity)
            line.variant?.let { o.add("selectedVariant", variantJson(p, it)) }
        }
        return o
    }

    private fun products(u: User?, filter: (JsonObject) -> Boolean) = products.values.filter(filter).map { productJson(it, u) }

    private fun product(id: Long?) = products[id] ?: fail(404, "NOT_FOUND", "No such product")

    private fun categoryPage(c: JsonObject, r: Request): Map<String, Any?> {
        val ids = subtree(c)
        val all = products.values.filter { it.long("categoryId") in ids }
        return mapOf(
            "products" to b.page(all, r.query("page")?.toIntOrNull() ?: 0, 10).map { productJson(it, r.user) },
            "parentCategories" to path(c).map { categoryJson(it, deep = false) },
            "subCategories" to c.arr("subCategories").map { categoryJson(it) }
        )
    }

    // ---- cart

    private fun lines(ids: List<Long>, quantities: List<Int>, variantIds: List<Long>, strict: Boolean): List<Line> =
        ids.indices.mapNotNull { i ->
            val p = products[ids[i]] ?: if (strict) fail(400, "NOT_AVAILABLE", "A product is no longer sold") else return@mapNotNull null
            val variants = p.arr("variants")
            val v = variants.firstOrNull { it.long("id") == variantIds.getOrNull(i) }
            if (variants.isNotEmpty() && v == null && strict) fail(400, "CHOOSE_OPTION", "Choose an option of ${p.str("name")}")
            Line(p, v, quantities.getOrNull(i) ?: 1)
        }

    /** The category whose minimum order amount applies to a product: its own or a parent's. */
    private fun minimumCategory(p: JsonObject) = categories[p.long("categoryId")]?.let { path(it) }?.lastOrNull { it.long("minAmount") != null }

    /**
     * Groups lines as the cart shows them: products of a category with a minimum order amount by
     * that category, the rest by seller; each group pays its shipping fee unless its products reach
     * the free-shipping amount, plus products' own fees (waived from a quantity) and the island fee.
     */
    private fun group(lines: List<Line>, island: Boolean, u: User?): Map<String, Any?> {
        val byCategory = lines.filter { minimumCategory(it.product) != null }.groupBy { minimumCategory(it.product)!!.long("id") }
        val bySeller = lines.filter { minimumCategory(it.product) == null }.groupBy { it.product.long("sellerId") }
        fun fees(group: List<Line>, base: Long, freeFrom: Long?): Pair<Long, Long?> {
            val price = group.sumOf { it.total }
            val remaining = freeFrom?.let { (it - price).coerceAtLeast(0) }
            val own = group.filter { l -> l.product.long("waivedShippingQuantity")?.let { l.quantity < it } ?: true }
                .sumOf { it.product.long("shippingFee") ?: 0 }
            val islandFee = if (island) sellers[group.first().product.long("sellerId")]?.long("islandFee") ?: 0L else 0L
            return ((if (remaining == null || remaining > 0) base else 0L) + own + islandFee) to remaining
        }
        val categoryGroups = byCategory.map { (id, group) ->
            val c = categories[id]!!
            val (fee, _) = fees(group, c.long("shippingFee") ?: 0, c.long("freeShippingFrom"))
            mapOf("id" to id, "name" to c.str("name"), "products" to group.map { productJson(it.product, u, it) },
                "totalProductPrice" to group.sumOf { it.total }, "minAmount" to c.long("minAmount"), "totalShippingFee" to fee)
        }
        val sellerGroups = bySeller.map { (id, group) ->
            val s = sellers[id]
            val (fee, remaining) = fees(group, s?.long("shippingFee") ?: 0, s?.long("freeShippingFrom"))
            mapOf("sellerId" to id, "count" to group.size, "remainingFreeShippingAmount" to remaining,
                "shippingFee" to (s?.long("shippingFee") ?: 0), "totalShippingFee" to fee, "products" to group.map { productJson(it.product, u, it) })
        }
        val productPrice = lines.sumOf { it.total }
        val shipping = categoryGroups.sumOf { it["totalShippingFee"] as Long } + sellerGroups.sumOf { it["totalShippingFee"] as Long }
        return mapOf("totalAmount" to productPrice + shipping, "totalProductPrice" to productPrice, "totalShippingFee" to shipping,
            "totalBonus" to lines.sumOf { it.bonus }, "sellers" to sellerGroups, "categories" to categoryGroups)
    }

    // ---- orders

    private fun order(r: Request, id: Long, byTransaction: Boolean = false) =
        orders.firstOrNull { it.user == r.me && (if (byTransaction) it.txn.id else it.id) == id } ?: fail(404, "NOT_FOUND", "No such order")

    private fun placeOrder(r: Request): Any {
        val u = r.me
        if (hasPendingOrder(u)) return mapOf("status" to "HAS_PENDING_PAYMENT", "balance" to u.balance)
        val lines = lines(r.fields("products").map { it.toLong() }, r.fields("quantities").map { it.toInt() },
            r.fields("variants").map { it.toLong() }, strict = true)
        if (lines.isEmpty()) fail(400, "EMPTY_CART", "The cart is empty")
        for (l in lines) {
            val name = l.product.str("name")
            val min = l.product.long("minOrderQuantity") ?: 1
            if (l.quantity < min) fail(400, "MIN_QUANTITY", "Order at least $min of $name")
            val left = l.variant?.let { variantStock[it.long("id")] } ?: stock[l.product.long("id")]
            if (outOfStock(l.product) || (left != null && left < l.quantity)) fail(400, "OUT_OF_STOCK", "$name is out of stock")
        }
        @Suppress("UNCHECKED_CAST")
        val groups = group(lines, r.field("isShippingToIsland") == "true", u)
        for (c in groups["categories"] as List<Map<String, Any?>>) {
            val min = c["minAmount"] as Long
            if ((c["totalProductPrice"] as Long) < min) fail(400, "BELOW_MINIMUM", "${c["name"]} needs at least ${won(min)}")
        }
        val image = r.field("addressImage")?.takeIf { it.isNotBlank() }?.let { b.storeImage("addresses/${u.id}", it) }
        val address = r.field("address")?.trim().orEmpty()
        if (address.isEmpty() || digits(r.field("phone")).isEmpty()) fail(400, "INVALID_ADDRESS", "Enter the shipping address and phone")
        val o = Order(b.newId(), u, lines, groups["totalProductPrice"] as Long, groups["totalShippingFee"] as Long,
            groups["totalBonus"] as Long, address, image, r.field("comment"))
        o.txn = Txn(b.newId(), u, true, "Shop order #${o.id}", o.total, "INPROGRESS", "SERVICE_MARKET", o.id)
        b.txns += o.txn
        orders += o
        for (l in lines) {
            val id = l.product.long("id")!!
            stock[id]?.let { stock[id] = it - l.quantity }
            l.variant?.long("id")?.let { v -> variantStock[v]?.let { variantStock[v] = it - l.quantity } }
            sold[id] = (sold[id] ?: 0) + l.quantity
        }
        val useBonus = r.field("shouldUseBonus") == "true"
        return pay(o, useBonus, r.field("usedBonus")?.toLongOrNull() ?: 0)
    }

    /** Pays a waiting order from the balance (and mileage when asked), or says how much it needs. */
    private fun pay(o: Order, useBonus: Boolean, asked: Long): Map<String, Any?> {
        val u = o.user
        val bonus = if (useBonus) b.bonusFor(u, o.productPrice, asked <= 0, asked) else 0
        val toPay = o.total - bonus
        if (u.balance < toPay) return mapOf("status" to "WAITING_FOR_PAYMENT", "orderAmount" to toPay, "balance" to u.balance)
        u.balance -= toPay
        u.mileage += o.bonus - bonus
        o.paid = toPay
        o.bonusUsed = bonus
        o.status = "PAID"
        o.txn.status = "SUCCESS"
        o.steps += Step(now(), "Payment received", null)
        val seller = sellers[o.lines.first().product.long("sellerId")]
        o.trackingNumber = "TRK%010d".format(o.id)
        o.steps += Step(now(), "Handed over to ${seller?.str("courier")}", seller?.str("location"))
        return mapOf("status" to "SUCCESS", "orderAmount" to toPay, "balance" to u.balance)
    }

    private fun cancel(o: Order): Any {
        if (o.status == "CANCELLED") fail(400, "ALREADY_CANCELLED", "The order is already cancelled")
        val u = o.user
        if (o.status == "PAID") {
            u.balance += o.paid
            u.mileage = (u.mileage + o.bonusUsed - o.bonus).coerceAtLeast(0)
            b.txns += Txn(b.newId(), u, false, "Refund of shop order #${o.id}", o.paid, "SUCCESS", "SERVICE_MARKET", o.id)
        }
        for (l in o.lines) {
            val id = l.product.long("id")!!
            stock[id]?.let { stock[id] = it + l.quantity }
            l.variant?.long("id")?.let { v -> variantStock[v]?.let { variantStock[v] = it + l.quantity } }
            sold[id] = (sold[id] ?: 0) - l.quantity
        }
        o.status = "CANCELLED"
        o.txn.status = "FAILURE"
        o.txn.errorMessage = "Cancelled"
        o.steps += Step(now(), "Order cancelled", null)
        return mapOf("status" to "SUCCESS")
    }

    private fun favoriteIds(r: Request) = r.json().takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }
        ?.onEach { product(it) } ?: fail(400, "BAD_REQUEST", "A list of product ids is expected")

    fun routes() {
        for (prefix in listOf("mobpay/", "")) {
            b.route("GET", "${prefix}categories") { mapOf("categories" to roots.map { categoryJson(it) }) }
        }
        b.route("GET", "home/products") { r ->
            listOf(
                mapOf("id" to 1, "title" to "On sale", "products" to products(r.user) { it.bool("isSale") }),
                mapOf("id" to 2, "title" to "Best sellers", "products" to products.values.filter { !outOfStock(it) }
                    .sortedByDescending { sold[it.long("id")] ?: 0 }.take(6).map { productJson(it, r.user) })
            )
        }
        b.route("GET", "v2/categories/slug/{slug}/products") { r ->
            categoryPage(categories.values.firstOrNull { it.str("slug") == r.params[0] } ?: fail(404, "NOT_FOUND", "No such category"), r)
        }
        b.route("GET", "v2/categories/{id}/products") { r -> categoryPage(categories[r.id()] ?: fail(404, "NOT_FOUND", "No such category"), r) }
        b.route("POST", "products/cart") { r ->
            val body = r.obj()
            val cart = body.arr("products")
            group(lines(cart.map { it.long("productId") ?: 0 }, cart.map { it.long("quantity")?.toInt() ?: 1 },
                cart.map { it.long("variantId") ?: 0 }, strict = false), body.bool("isShippingToIsland"), r.user)
        }
        b.route("GET", "products/slug/{slug}") { r ->
            productJson(products.values.firstOrNull { it.str("slug") == r.params[0] } ?: fail(404, "NOT_FOUND", "No such product"), r.user)
        }
        b.route("GET", "products/{id}/similar") { r ->
            val p = product(r.id())
            val root = categories[p.long("categoryId")]?.let { path(it).first() }
            val near = root?.let { subtree(it) }.orEmpty()
            products.values.filter { it != p && it.long("categoryId") in near }
                .sortedBy { if (it.long("categoryId") == p.long("categoryId")) 0 else 1 }.take(6).map { productJson(it, r.user) }
        }
        b.route("GET", "products/{id}") { r -> productJson(product(r.id()), r.user) }
        b.route("GET", "search/products") { r ->
            val q = r.query("query").orEmpty().trim().lowercase()
            mapOf("products" to if (q.isEmpty()) emptyList() else products(r.user) {
                it.str("name").orEmpty().lowercase().contains(q) || it.str("description").orEmpty().lowercase().contains(q)
            })
        }
        b.route("POST", "order/products", auth = true) { r -> placeOrder(r) }
        b.route("GET", "orders/{id}", auth = true) { r ->
            val o = order(r, r.id())
            mapOf("id" to o.id, "transactionId" to o.txn.id, "status" to o.status, "products" to o.lines.map { productJson(it.product, r.me, it) },
                "totalProductPrice" to o.productPrice, "totalShippingFee" to o.shipping, "totalAmount" to o.total,
                "shippingAddress" to o.address, "shippingAddressImage" to o.image?.let { b.url(it) },
                "sellerMessage" to o.lines.mapNotNull { sellers[it.product.long("sellerId")]?.str("message") }.distinct().joinToString(" ").ifEmpty { null })
        }
        b.route("GET", "orders/{id}/delivery", auth = true) { r ->
            val o = order(r, r.id())
            mapOf("courier" to o.trackingNumber?.let { sellers[o.lines.first().product.long("sellerId")]?.str("courier") },
                "trackingNumber" to o.trackingNumber,
                "steps" to o.steps.map { mapOf("date" to it.date, "status" to it.status, "location" to it.location) })
        }
        b.route("POST", "transactions/{id}/payment", auth = true) { r ->
            val o = order(r, r.id(), byTransaction = true)
            if (o.status != "WAITING_FOR_PAYMENT") fail(400, "NOT_WAITING", "This order does not wait for payment")
            pay(o, r.field("shouldUseBonus") == "true", 0)
        }
        b.route("POST", "transactions/{id}/cancel", auth = true) { r -> cancel(order(r, r.id(), byTransaction = true)) }
        b.route("GET", "favorite-products", auth = true) { r ->
            val mine = r.me.favorites.reversed().mapNotNull { products[it] }
            b.page(mine, r.query("page")?.toIntOrNull() ?: 0, 20).map { productJson(it, r.me) }
        }
        b.route("POST", "favorite-products", auth = true) { r -> r.me.favorites.addAll(favoriteIds(r)); null }
        b.route("DELETE", "favorite-products", auth = true) { r -> r.me.favorites.removeAll(favoriteIds(r).toSet()); null }
    }
}
