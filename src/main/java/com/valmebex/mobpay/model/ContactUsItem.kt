/*
 * Plain value holding an id, two Int values and a data text that defaults to empty.
 */
package com.valmebex.mobpay.model

data class ContactUsItem(
    val id: String,
    val icon: Int,
    val title: Int,
    val data: String = "",
)
