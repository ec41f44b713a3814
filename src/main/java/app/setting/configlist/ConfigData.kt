/*
 * One config entry; every field is nullable and shown as text.
 */
package app.setting.configlist

data class ConfigData(
    val configID: Long?,
    val configKey: String?,
    val configValue: Any?,
    val configKeyValue: Any?,
    val configKeyPolicy: Any?
)
