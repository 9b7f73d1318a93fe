/*
 * Pairs a URL regex with the Activity class it opens and an optional parameter name, which
 * defaults to empty.
 */
package com.valmebex.mobile.market.model

import android.app.Activity
import kotlin.reflect.KClass

data class UrlRoute(val matcher: Regex, val activityClass: KClass<out Activity>, val paramName: String = "")
