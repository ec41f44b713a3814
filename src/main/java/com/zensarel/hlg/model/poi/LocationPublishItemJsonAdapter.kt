/*
 * Maps a LocationPublishItem to and from a JSON object with the string keys tagId and content,
 * using one String adapter for both. fromJson holds each value in a nullable local and builds the
 * item only after the object closes, so the keys may come in any order but both are required.
 * toJson writes them back in a fixed order.
 */
package com.zensarel.hlg.model.poi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationPublishItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocationPublishItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tagId", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagId")

    /**
     * The capacity of 41 is the exact length: 21 characters for the prefix and its parenthesis, 19
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LocationPublishItem").append(')')
    }

    override fun fromJson(reader: JsonReader): LocationPublishItem {
        var tagId: String? = null
        var content: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null in either key fails at once with unexpectedNull. A repeated key
                // overwrites the earlier value.
                0 -> tagId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tagId",
                        reader)
                1 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty reports it only
        // after the whole object has been read.
        return LocationPublishItem(
                tagId = tagId ?: throw Util.missingProperty("tagId", "tagId", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationPublishItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagId")
        stringAdapter.toJson(writer, value.tagId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
