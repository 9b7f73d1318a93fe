/*
 * A cart line serialised by Gson, holding a product id, a quantity and an optional variant id.
 */
package com.valmebex.mobile.market.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stored cart line. A product without options has no variant and reports variant id 0.
 */
public class CartProduct {
    @SerializedName(value = "productId")
    private long productId;
    @SerializedName(value = "quantity")
    private int quantity;
    /**
     * Boxed so that it can be null for a product without options.
     */
    @SerializedName(value = "variantId")
    private Long variantId;

    public CartProduct(long productId, int quantity) {
        this(productId, quantity, null);
    }

    public CartProduct(long productId, int quantity, Long variantId) {
        this.productId = productId;
        this.quantity = quantity;
        this.variantId = variantId;
    }

    public long getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Unboxes null as 0, so callers never see null; a line with variant 0 reads the same as one
     * without a variant.
     */
    public long getVariantId() {
        return variantId == null ? 0 : variantId;
    }
}
