/*
 * Gson model of a receipt response; receiptHtml may be absent.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class ReceiptResult(
    @SerializedName("receiptHtml") val receiptHtml: String? = null
)
