package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every parameter has a default, so Gson uses the no-argument constructor and missing keys keep
 * these values. isFavorite, selectedVariant and quantity are set on the device.
 */
data class Product(
    @SerializedName(value = "id")
    val id: Long = 0,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "description")
    val description: String? = null,
    @SerializedName(value = "shippingPolicy")
    val shippingPolicy: String? = null,
    @SerializedName(value = "categoryId")
    val categoryId: Long? = null,
    @SerializedName(value = "eventTitle")
    val eventTitle: String? = null,
    @SerializedName(value = "isSale")
    val isSale: Boolean = false,
    @SerializedName(value = "salePercent")
    val salePercent: Double = 0.0,
    @SerializedName(value = "salePrice")
    val salePrice: Int = 0,
    @SerializedName(value = "price")
    val price: Int = 0,
    @SerializedName(value = "isHalalCertified")
    val isHalalCertified: Boolean? = null,
    @SerializedName(value = "isFavorite")
    var isFavorite: Boolean = false,
    @SerializedName(value = "bonusRate")
    val bonusRate: Int = 0,
    @SerializedName(value = "stockStatus")
    val stockStatus: String? = null,
    @SerializedName(value = "isCombined")
    val isCombined: Boolean = false,
    @SerializedName(value = "primaryImageUrl")
    val primaryImageUrl: String? = null,
    @SerializedName(value = "images")
    val images: List<String?>? = null,
    @SerializedName(value = "unit")
    val unit: BigDecimal? = null,
    @SerializedName(value = "unitType")
    val unitType: String? = null,
    @SerializedName(value = "ignoreVariantPrice")
    val ignoreVariantPrice: Boolean? = null,
    @SerializedName(value = "selectedVariant")
    var selectedVariant: ProductVariant? = null,
    @SerializedName(value = "optionsGroups")
    val optionsGroups: List<ProductOptionsGroup?>? = null,
    // Keyed by the option value ids joined with "-", such as "12-7".
    @SerializedName(value = "variants")
    val variants: Map<String, ProductVariant>? = null,
    @SerializedName(value = "outOfStockVariants")
    val outOfStockVariants: Map<String, ProductVariant>? = null,
    @SerializedName(value = "quantity")
    var quantity: Int = 1,
    @SerializedName(value = "isQuantityTrackable")
    val isQuantityTrackable: Boolean? = null,
    @SerializedName(value = "minOrderQuantity")
    val minOrderQuantity: Int = 1,
    @SerializedName(value = "inventoryQuantity")
    val inventoryQuantity: Int? = null,
    @SerializedName(value = "shippingFee")
    val shippingFee: Int = 0,
    @SerializedName(value = "waivedShippingQuantity")
    val waivedShippingQuantity: Int? = null
)
