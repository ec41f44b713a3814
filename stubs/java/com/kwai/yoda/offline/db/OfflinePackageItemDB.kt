// Stand-in for the web-view SDK's stored offline package row: one package (hyId) with its zip address, md5, type
// (1 full, 2 patch), status ("NONE", "DOWNLOADED", ...), load and network policies, and the local zip it came to.
package com.kwai.yoda.offline.db

class OfflinePackageItemDB(@JvmField val hyId: String) {
    @JvmField var status: String = "NONE"
    @JvmField var packageUrl: String = ""
    @JvmField var md5: String = ""
    @JvmField var packageType: Int = 1
    @JvmField var patch: OfflinePackagePatchItemDB? = null
    /** The zip of the package's previous version (the base of a patch). */
    @JvmField var oldZipFilepath: String = ""
    @JvmField var filepath: String = ""
    @JvmField var size: Long = 0
    @JvmField var downloadCostTime: Long = 0
    /** 1: downloaded on first use (lazy), else at once. */
    @JvmField var loadType: Int = 0
    /** 1: download on Wi-Fi only. */
    @JvmField var networkType: Int = 0

    fun onlyWifi(): Boolean = networkType == 1

    fun waitLazyLoad(): Boolean = loadType == 1 && status != "DOWNLOADED"
}
