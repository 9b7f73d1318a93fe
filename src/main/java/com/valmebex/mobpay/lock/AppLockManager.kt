/*
 * Locks the app behind PinUnlockActivity when the user comes back after being away. Once a PIN is
 * set, it listens to activity lifecycle callbacks. Pausing a non-exempt activity records the time,
 * and resuming one opens the PIN screen when no time is recorded or at least two seconds have
 * passed. verifyPin refreshes that time, so the activity beneath the PIN screen resumes unlocked.
 */
package com.valmebex.mobpay.lock

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.biometric.BiometricManager
import com.valmebex.mobpay.activity.applock.PinUnlockActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.util.UserPreferences
import kotlin.math.abs

class AppLockManager(
        private val app: Application,
        private val preferencesUtil: UserPreferences) : Application.ActivityLifecycleCallbacks {

    /**
     * Gap in milliseconds between pause and resume below which no lock is shown.
     */
    private val lockTimeoutMillis = 2_000
    private var pausedAtMillis: Long? = null
    private val pinActivityName: String = PinUnlockActivity::class.java.name
    private var mainActivityName = MainActivity::class.java.name
    private var exemptActivities = arrayOf<String>()
    /**
     * True only when the user turned biometrics on and the device currently reports that it can
     * authenticate.
     */
    val isBiometricLockActive get() = preferencesUtil.isBiometricEnabled && isBiometricAvailable

    fun enableBiometric() {
        preferencesUtil.isBiometricEnabled = true
    }

    fun disableBiometric() {
        preferencesUtil.isBiometricEnabled = false
    }

    val isLockEnabled get() = preferencesUtil.hasPasswordLock()

    val isBiometricAvailable: Boolean
        get() = BiometricManager.from(app)
                .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    fun registerCallbacks() {
        if (!isLockEnabled) return
        // Unregistering first keeps repeated calls from adding this listener twice; with no PIN
        // set, nothing is registered.
        unregisterCallbacks()
        app.registerActivityLifecycleCallbacks(this)
    }

    private fun unregisterCallbacks() {
        app.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * A null or empty pin clears the lock settings and stops listening; any other value stores its
     * hashCode and starts listening. Always returns true.
     */
    fun setPin(pin: String?): Boolean {
        val len = pin?.length ?: 0
        if (len > 0) {
            preferencesUtil.lockPasswordHash = pin.hashCode()
            registerCallbacks()
        } else {
            preferencesUtil.clearLockSettings()
            unregisterCallbacks()
        }
        return true
    }

    fun verifyPin(pin: String?): Boolean {
        val valid = !pin.isNullOrEmpty() && pin.hashCode() == preferencesUtil.lockPasswordHash
        if (valid)
            updatePauseTime()
        return valid
    }

    private fun updatePauseTime() {
        pausedAtMillis = System.currentTimeMillis()
    }

    fun markUserActive() {
        updatePauseTime()
    }

    override fun onActivityResumed(activity: Activity) {
        if (isExempt(activity.javaClass.name))
            return
        if (shouldLock()) {
            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
            val intent = Intent(activity.applicationContext, PinUnlockActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.application?.startActivity(intent)
        }
    }

    private fun isExempt(name: String?): Boolean {
        if (name == null)
            return false
        if (pinActivityName == name)
            return true
        if (exemptActivities.contains(name))
            return true
        return false
    }

    fun setExemptActivities(exempt: Array<String>) {
        exemptActivities = exempt
    }

    /**
     * Paused at 10_000 and resumed at 11_500 gives 1_500 < 2_000, so no lock; resumed at 12_500 it
     * locks and clears the timestamp.
     */
    private fun shouldLock(): Boolean {
        if (!isLockEnabled)
            return false
        pausedAtMillis ?: return true
        if (elapsedSincePause() < lockTimeoutMillis)
            return false
        pausedAtMillis = null
        return true
    }

    /**
     * abs keeps the gap positive if the clock moved backwards.
     */
    private fun elapsedSincePause(): Long {
        val now = System.currentTimeMillis()
        return abs(now - (pausedAtMillis ?: 0L))
    }

    fun clearPauseTime() {
        pausedAtMillis = null
    }

    override fun onActivityPaused(activity: Activity) {
        if (!isExempt(activity.javaClass.name))
            pausedAtMillis = System.currentTimeMillis()
        // When MainActivity is finishing, its pause time is cleared, so coming back to the app
        // later asks for the PIN again.
        if (activity.isFinishing) {
            if (activity.javaClass.name == mainActivityName) {
                clearPauseTime()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
