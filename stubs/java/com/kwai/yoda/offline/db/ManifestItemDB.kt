// Stand-in for the web-view SDK's stored manifest of an offline package: the package's files (path -> local file).
package com.kwai.yoda.offline.db

import com.kwai.yoda.offline.model.LocalOfflinePackageInfo

class ManifestItemDB(@JvmField val hyId: String, @JvmField val version: Int, @JvmField val content: Map<String, String>) {
    companion object {
        @JvmStatic
        fun fromPackageInfo(info: LocalOfflinePackageInfo, content: Map<String, String>): ManifestItemDB =
            ManifestItemDB(info.hyId, info.version, content)
    }
}
