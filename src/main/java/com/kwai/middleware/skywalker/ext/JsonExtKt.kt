/*
 * Reads typed values out of a Gson JsonObject by key. Each reader returns the caller's default
 * when the key is absent, when it holds an object, an array or JSON null, or when it holds a
 * primitive of the wrong kind. The Base64 reader reads the value as a string first and then
 * decodes it with Android's Base64.
 */
package com.kwai.middleware.skywalker.ext

import android.util.Base64
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonObject.readString(key: String, defaultValue: String = ""): String {
    var result: String = defaultValue
    val element: JsonElement? = get(key)
    // A JSON null value is not a primitive, so an explicit null in the JSON falls back to the
    // default just like a missing key.
    if (element != null && element.isJsonPrimitive) {
        if (element.asJsonPrimitive.isString) {
            result = element.asString
        }
    }
    return result
}

fun JsonObject.readInt(key: String, defaultValue: Int = 0): Int {
    var result: Int = defaultValue
    val element = get(key)
    if (element != null && element.isJsonPrimitive) {
        // Only numeric primitives pass this check, so a numeric string such as "5" returns the
        // default instead of 5.
        if (element.asJsonPrimitive.isNumber) {
            // Gson converts fractional values instead of rejecting them, so 2.7 gives an Int
            // rather than the default.
            result = element.asInt
        }
    }
    return result
}

fun JsonObject.readLong(key: String, defaultValue: Long = 0L): Long {
    var result: Long = defaultValue
    val element: JsonElement? = get(key)
    if (element != null && element.isJsonPrimitive) {
        if (element.asJsonPrimitive.isNumber) {
            result = element.asLong
        }
    }
    return result
}

fun JsonObject.readFloat(key: String, defaultValue: Float = 0f): Float {
    var result: Float = defaultValue
    val element = get(key)
    if (element != null && element.isJsonPrimitive) {
        if (element.asJsonPrimitive.isNumber) {
            result = element.asFloat
        }
    }
    return result
}

fun JsonObject.readDouble(key: String, defaultValue: Double = 0.0): Double {
    var result: Double = defaultValue
    val element: JsonElement? = get(key)
    if (element != null && element.isJsonPrimitive) {
        if (element.asJsonPrimitive.isNumber) {
            result = element.asDouble
        }
    }
    return result
}

fun JsonObject.readBoolean(key: String, defaultValue: Boolean = false): Boolean {
    var result = defaultValue
    val element = get(key)
    if (element != null && element.isJsonPrimitive) {
        if (element.asJsonPrimitive.isBoolean) {
            result = element.asBoolean
        }
    }
    return result
}

/**
 * Malformed Base64 text makes decode throw IllegalArgumentException, so there is no fallback value
 * here.
 */
fun JsonObject.readBase64Bytes(key: String): ByteArray =
    Base64.decode(readString(key), Base64.DEFAULT)
