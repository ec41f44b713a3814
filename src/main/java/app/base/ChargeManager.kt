/*
 * Plays a 30 ms one-shot vibration and does nothing when there is no vibrator service or the
 * device has no vibrator.
 */
package app.base

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The short haptic tick played on charge/like actions and on refused taps.
 */
object ChargeManager {
    private const val DURATION_MS = 30L

    @JvmStatic
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // VibrationEffect exists from API 26; older releases use the deprecated duration-only call
        // instead.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(DURATION_MS)
        }
    }
}
