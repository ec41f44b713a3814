/*
 * Returns one android.os.Build field as text, chosen by a numeric key, for callers that collect
 * device details.
 */
package app.feedback

import android.os.Build

class DeviceInfoProvider {
    // Maps a numeric key to the matching Build value; unknown keys give null
    fun getDeviceInfo(i: Int): String? {
        // Keys 5 and 17 are not mapped and give null like any out-of-range key; an exception while
        // reading a field also gives null.
        return try {
            when (i) {
                1 -> Build.BOARD
                2 -> Build.BRAND
                3 -> Build.DEVICE
                4 -> Build.DISPLAY
                6 -> Build.ID
                7 -> Build.MANUFACTURER
                8 -> Build.MODEL
                9 -> Build.HARDWARE
                10 -> Build.PRODUCT
                11 -> Build.TAGS
                12 -> Build.TYPE
                13 -> Build.VERSION.CODENAME
                14 -> Build.VERSION.INCREMENTAL
                15 -> Build.VERSION.RELEASE
                16 -> Build.HOST
                18 -> Build.USER
                // SDK_INT is the only numeric field here, so it is turned into text.
                19 -> Build.VERSION.SDK_INT.toString()
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
