/*
 * Stored record of one preload file, built from the app config entry.
 */
package com.kwai.yoda.hybrid.db

import com.kwai.yoda.model.AppConfigParams

/**
 * Equality and hashCode use name only.
 */
data class PreloadFileItemDB(@JvmField val name: String) {
    @JvmField var md5: String = ""
    @JvmField var url: String = ""
    @JvmField var filepath: String = ""

    companion object {
        @JvmStatic
        fun fromPreloadFileInfo(info: AppConfigParams.PreloadFileInfo): PreloadFileItemDB {
            // filepath stays empty here, because only name, md5 and url are copied from the config
            // entry.
            val item = PreloadFileItemDB(info.mName)
            item.md5 = info.mMd5
            item.url = info.mUrl
            return item
        }
    }
}
