/*
 * Gson-mapped seller entry holding the seller id, a product count, shipping values and products,
 * with initial values used when JSON keys are absent.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Seller {
    @SerializedName(value = "sellerId")
    var id: Long = 0
    @SerializedName(value = "count")
    var productsCount = 0
    @SerializedName(value = "remainingFreeShippingAmount")
    var remainingFreeShippingAmount: BigDecimal? = null
    @SerializedName(value = "shippingFee")
    var shippingFee = 0
    @SerializedName(value = "totalShippingFee")
    var totalShippingFee: BigDecimal? = null
        /**
         * Only this class, or Gson writing the field directly, sets the total shipping fee; other
         * code can only read it.
         */
        private set
    @SerializedName(value = "products")
    var products: List<Product> = ArrayList()

    override fun toString(): String {
        return "Seller: id = $id; shipping fee = $shippingFee; products count = $productsCount"
    }
}
