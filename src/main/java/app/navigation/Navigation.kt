/*
 * Context and Fragment helpers that check a runtime permission and start an activity by its Kotlin
 * class, letting the caller fill in the Intent through an optional block.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Any exception thrown during the check counts as not granted.
 */
fun Context.hasPermission(permission: String) = try {
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
} catch (e: Throwable) {
    false
}

fun Context.startActivity(activityClass: KClass<out Activity>, block: (Intent.() -> Unit)? = null) {
    startActivity(Intent(this, activityClass.java).apply { block?.invoke(this) })
}

fun Fragment.startFragmentActivity(activityClass: KClass<out Activity>, block: (Intent.() -> Unit)? = null) {
    // A fragment that is not attached to a context starts nothing.
    context?.let {
        startActivity(Intent(it, activityClass.java).apply { block?.invoke(this) })
    }
}
