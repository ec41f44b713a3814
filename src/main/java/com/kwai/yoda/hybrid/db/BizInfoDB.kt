/*
 * Stored biz entry with launch options, name, version, url and data.
 */
package com.kwai.yoda.hybrid.db

import com.kwai.yoda.model.LaunchOptionParams

/**
 * Only bizId is in the constructor, so data-class equality and hashCode compare bizId alone.
 */
internal data class BizInfoDB(@JvmField val bizId: String) {
    @JvmField var launchOptions: LaunchOptionParams? = null
    @JvmField var bizName: String = ""
    @JvmField var version: Int = 0
    @JvmField var url: String = ""
    @JvmField var data: Any? = null

    companion object
}
