// Stand-in for the web-view SDK's stored patch of an offline package: where the patch is and its md5.
package com.kwai.yoda.offline.db

class OfflinePackagePatchItemDB(@JvmField val packageUrl: String, @JvmField val md5: String)
