// Stand-in for the switch-config SDK: remote switches (key -> JSON value) kept per user in the store
// that the app hands in, readable as typed values.
package com.kwai.sdk.switchconfig

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import sdk.preferences.SharedPreferencesObtainer

class SwitchConfigManager private constructor() {
    private var context: Context? = null
    private var obtainer: SharedPreferencesObtainer? = null
    private var userId = ""
    private val values = HashMap<String, Any?>()

    fun onCreate(context: Context, userId: String, obtainer: SharedPreferencesObtainer, priority: ConfigPriority) {
        this.context = context
        this.obtainer = obtainer
        b(userId)
    }

    /** Switches to the given user's stored switches. */
    fun b(userId: String) {
        this.userId = userId
        values.clear()
        store()?.getString("config", null)?.let { merge(JSONObject(it)) }
    }

    /** Writes the switches of a parsed config. */
    fun a(config: Map<String, *>?, priority: ConfigPriority) { if (config != null) save(JSONObject(config)) }

    /** Writes the switches of a config JSON object. */
    fun a(config: String, priority: ConfigPriority) = updateConfig(config, priority)

    fun updateConfig(config: String, priority: ConfigPriority) = save(JSONObject(config))

    fun getString(key: String, defaultValue: String): String = values[key]?.toString() ?: defaultValue
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = (values[key] as? Boolean) ?: defaultValue
    fun getFlag(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)
    fun getLong(key: String, defaultValue: Long): Long = (values[key] as? Number)?.toLong() ?: defaultValue
    /** Every switch held now, key -> value. */
    val allSwitchConfig: Map<String, Any?> get() = HashMap(values)

    private fun store(): SharedPreferences? = context?.let { obtainer?.obtain(it, "switch_config_$userId", 0) }

    private fun merge(json: JSONObject) = json.keys().forEach { values[it] = json.get(it) }

    @Synchronized
    private fun save(json: JSONObject) {
        merge(json)
        store()?.edit()?.putString("config", JSONObject(values.filterValues { it != null }).toString())?.apply()
    }

    companion object {
        @JvmStatic
        val instance = SwitchConfigManager()
    }
}
