package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * isExpanded is screen state only: whether all providers are shown.
 */
data class PaymentCategory(
    @SerializedName("name") val name: String? = null,
    @SerializedName("providers") val providers: List<PaymentProvider> = emptyList(),
    @Transient var isExpanded: Boolean? = false
)
