// Stand-in for the middleware base library's Context extensions (skywalker.ext).
package com.kwai.middleware.skywalker.ext

import android.content.Context
import android.content.pm.PackageManager

/** The application meta-data value for key as a string, or defaultValue when it is missing. */
fun Context.getAppMetaDataAsString(key: String, defaultValue: String = ""): String = try {
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString() ?: defaultValue
} catch (e: Exception) {
    defaultValue
}
