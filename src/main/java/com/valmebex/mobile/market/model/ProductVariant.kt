/*
 * Gson-mapped product variant with an id, an optional amount and option groups, plus a label
 * derived from those groups.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ProductVariant (
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "amount")
    val amount: BigDecimal? = null,
    @SerializedName(value = "options")
    val options: List<ProductOptionsGroup>? = null) {

    /**
     * Null when options is null; otherwise, for example, groups Color/Red and Size with no value
     * give "Color: Red, Size: ".
     */
    val displayText: String?
    get() = options?.joinToString(", ") { "${it.name}: ${it.value?.name ?: ""}" }
}
