/*
 * Reads notification data out of a string map with fallbacks, and copies it into a Bundle for
 * intent extras.
 */
package app.setting.lab.notification

import android.os.Bundle
import android.text.TextUtils

object StringMapUtils {
    /**
     * 获取通知信息的String值，如果为空返回""
     */
    fun getStringOrEmpty(map: Map<String, String>, key: String): String {
        return if (map.containsKey(key)) map[key]+"" else ""
    }


    /**
     * 获取通知信息的String值，如果为null使用默认值
     */
    fun getStringOrDefault(map: Map<String, String>, key: String, defaultValue: String): String {
        // Only an absent key or a null value gives the default; an empty string is returned as it
        // is, so "channel" mapped to "" yields "".
        if (map.containsKey(key)) {
            val value = map[key]
            if (value == null) {
                return defaultValue
            }
            return value
        }
        return defaultValue
    }


    /**
     * Map<String,String>转Bundle
     */
    fun toBundle(map: Map<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            // Entries with an empty key are skipped, while empty values are still copied.
            if (!TextUtils.isEmpty(key)) {
                bundle.putString(key, value)
            }
        }
        return bundle
    }
}
