package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * The plain answer of an action: status is "SUCCESS" when it worked, else errorMessage tells why.
 */
data class BaseResult(
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "errorMessage")
    val errorMessage: String? = null
)
