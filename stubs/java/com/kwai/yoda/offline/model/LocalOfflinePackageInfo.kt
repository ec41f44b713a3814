// Stand-in for the web-view SDK's description of an offline package that ships with the app: its hyId and version.
package com.kwai.yoda.offline.model

class LocalOfflinePackageInfo(@JvmField val hyId: String, @JvmField val version: Int)
