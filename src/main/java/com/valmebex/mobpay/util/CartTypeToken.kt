/*
 * Gives Gson the generic Long-to-Int LinkedHashMap type for deserializing.
 */
package com.valmebex.mobpay.util

import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

internal class CartTypeToken : TypeToken<LinkedHashMap<Long, Int>>()
