/*
 * Converts a SplashConfig to and from a JSON object with the two keys duration and showCount,
 * handing each value to an adapter taken from the shared Moshi instance at construction. Reading
 * fills nullable locals while walking the object's names, and builds SplashConfig only once both
 * keys have been seen. Writing emits both keys in a fixed order.
 */
package com.pelnovik.splash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SplashConfig>() {

    /**
     * The order of this list fixes the when branches in fromJson: selectName returns 0 for
     * duration, 1 for showCount, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration",
            "showCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "duration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "showCount")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SplashConfig"})"
    }

    override fun fromJson(reader: JsonReader): SplashConfig {
        var duration: Long? = null
        var showCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails here at once instead of at the missing-key
                // check, and a repeated key overwrites the earlier value.
                0 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                1 -> showCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showCount",
                        "showCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SplashConfig(
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                showCount = showCount ?: throw Util.missingProperty("showCount", "showCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SplashConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("showCount")
        intAdapter.toJson(writer, value.showCount)
        writer.endObject()
    }
}
