/*
 * Holds a question and answer pair with a mutable expanded state.
 */
package com.valmebex.mobpay.model

data class FaqItem(
    val question: String?,
    val answer: String?,
    var isExpanded: Boolean = false
)
