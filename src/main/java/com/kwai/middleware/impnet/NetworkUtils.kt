/*
 * Adds ztExtraContent to a string parameter map as a single Gson JSON value, skipping null or
 * empty maps.
 */
package com.kwai.middleware.impnet

import com.kwai.middleware.azeroth.utils.CommonUtils

import java.util.HashMap

internal fun HashMap<String, String>.addZtExtraContent(ztExtraContent: Map<String, Any>?) {
    ztExtraContent?.takeIf {
        it.isNotEmpty()
    }?.let {
        put("ztExtraContent", CommonUtils.GSON.toJson(it) ?: "")
    }
}
