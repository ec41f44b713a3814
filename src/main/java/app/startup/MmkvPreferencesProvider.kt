/*
 * Supplies SharedPreferences backed by MMKV, opening the instance by name and mode; the context
 * argument is not used.
 */
package app.startup

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import sdk.preferences.SharedPreferencesObtainer

object MmkvPreferencesProvider : SharedPreferencesObtainer {
    override fun obtain(context: Context?, name: String?, mode: Int): SharedPreferences {
        return MMKV.mmkvWithID(name, mode)
    }
}
