/*
 * Marker with no members. The four row classes below implement it, so product rows, category
 * totals, shipping info and seller price info can share one list.
 */
package com.valmebex.mobile.market.model

import java.math.BigDecimal

/**
 * A row of the cart list.
 */
interface CartItem

class CartProductModel(val product: Product) : CartItem

class CartCategoryPriceInfo(val category: CartCategory) : CartItem {
    var isErrorEnabled = false
}

class CartShippingInfo(val totalShippingFee: BigDecimal?, val remainingFreeShippingAmount: BigDecimal? = null) : CartItem

class CartPriceInfo(val priceInfo: ProductsBySeller) : CartItem
