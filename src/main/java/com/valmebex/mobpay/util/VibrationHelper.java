package com.valmebex.mobpay.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Helper class for vibration feedback with API-level compatibility.
 * Uses VibrationEffect on API 26+ and falls back to deprecated vibrate() on older devices.
 */
public class VibrationHelper {

    /**
     * One shared instance, so the cached vibrator lives for the whole process.
     */
    private static final VibrationHelper INSTANCE = new VibrationHelper();
    private Vibrator vibrator;

    private VibrationHelper() {}

    public static VibrationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the service up only once; false when it is absent or the device cannot vibrate.
     */
    private boolean hasVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator != null && vibrator.hasVibrator();
    }

    /**
     * Triggers a short vibration with the specified duration in milliseconds.
     *
     * @param context Context used to obtain the vibrator service
     * @param duration Vibration duration in milliseconds
     */
    public void vibrate(Context context, int duration) {
        // Devices without vibration hardware silently get no feedback.
        if (!hasVibrator(context)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Deprecated API for versions before Android 8.0 (API 26)
            vibrator.vibrate(duration);
        } else {
            // Modern API for Android 8.0+ (API 26+)
            VibrationEffect effect = VibrationEffect.createOneShot(
                duration,
                VibrationEffect.DEFAULT_AMPLITUDE
            );
            vibrator.vibrate(effect);
        }
    }
}
