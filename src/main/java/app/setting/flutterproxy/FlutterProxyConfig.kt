/*
 * Reads and writes the Flutter proxy switch, IP and port as strings in the default key-value
 * store. getSettingsList and saveSettings use the same index order, so a list read here can be
 * edited and written back.
 */
package app.setting.flutterproxy

import app.base.LocalStore

object FlutterProxyConfig {
    @JvmField
    val FALSE_VALUE = "FALSE"
    @JvmField
    val TRUE_VALUE = "TRUE"
    @JvmField
    val DEFAULT_IP = "0.0.0.0"
    @JvmField
    val DEFAULT_PORT = "8888"

    /**
     * Falls back to the default both when the key is missing and when the store returns null.
     */
    fun getIp(): String = LocalStore.kvStore.getDefault().getString("FlutterIp", DEFAULT_IP) ?: DEFAULT_IP

    fun getPort(): String = LocalStore.kvStore.getDefault().getString("FlutterPort", DEFAULT_PORT) ?: DEFAULT_PORT

    fun getSwitch(): String = LocalStore.kvStore.getDefault().getString("FlutterSwitch", FALSE_VALUE) ?: FALSE_VALUE

    fun getSettingsList(): ArrayList<String> {
        val settings = arrayListOf<String>()
        settings.add(0, getSwitch())
        settings.add(1, getIp())
        settings.add(2, getPort())
        return settings
    }

    fun saveValue(key: String?, value: String?) {
        LocalStore.kvStore.getDefault().putString(key, value)
    }

    // 列表依次为：开关、IP、端口，空值不保存
    fun saveSettings(settings: ArrayList<String>?) {
        // A null list saves nothing, and entries past index 2 are ignored.
        settings?.forEachIndexed { index, s ->
            when (index) {
                0 -> if (s.isNotEmpty()) saveValue("FlutterSwitch", s)
                1 -> if (s.isNotEmpty()) saveValue("FlutterIp", s)
                2 -> if (s.isNotEmpty()) saveValue("FlutterPort", s)
            }
        }

    }
}
