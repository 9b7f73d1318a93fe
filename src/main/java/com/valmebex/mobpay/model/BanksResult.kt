/*
 * Gson target wrapping the bank list sent under the "result" key.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class BanksResult(
    @SerializedName("result") val result: List<Bank> = emptyList()
)
