package com.valmebex.mobpay.model

/**
 * Lets an ArrayAdapter show any item: the adapter calls toString, which gives getStringValue.
 */
abstract class SpinnerWrapper<T>(val item: T) {
    abstract fun getStringValue(item: T): String

    override fun toString(): String = getStringValue(item)
}
