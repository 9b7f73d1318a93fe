/*
 * Null-to-default helpers for nullable booleans and numbers, plus a Gson reflection type
 * describing a List of the given class.
 */
package app.convert

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

fun listType(kClass: KClass<out Any>): Type = TypeToken.getParameterized(List::class.java, kClass.java).type

fun Boolean?.isTrue() = this == true

fun Int?.intOrZero() = this ?: 0

fun Long?.longOrZero() = this ?: 0L

fun BigDecimal?.decimalOrZero() = this ?: BigDecimal.ZERO

fun BigInteger?.bigIntegerOrZero() = this ?: BigInteger.ZERO
