/*
 * Turns a JSON object with the string fields commentId and comment into a HashTagComment and back,
 * using one shared String adapter for both fields. fromJson matches each name in the object
 * against a fixed options table and keeps the values, then checks that both fields were found.
 * toJson writes the two names in a fixed order and rejects a null value.
 */
package com.zensarel.hlg.ui.components.hashtag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HashTagCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HashTagComment>() {
    /**
     * The order of names here sets the index that selectName returns: 0 for commentId, 1 for
     * comment and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commentId", "comment")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentId")

    override fun fromJson(reader: JsonReader): HashTagComment {
        reader.beginObject()
        var commentId: String? = null
        var comment: String? = null
        while (reader.hasNext()) {
            // For {"commentId":"a1","extra":3,"comment":"hi"} the extra pair is skipped and the
            // result is HashTagComment("a1", "hi"). A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> commentId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("commentId", "commentId", reader)
                1 -> comment = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comment", "comment", reader)
            }
        }
        reader.endObject()
        // An explicit JSON null has already thrown above, so a null here means the key never
        // appeared in the object.
        return HashTagComment(
            commentId = commentId ?: throw Util.missingProperty("commentId", "commentId", reader),
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, hashTagComment: HashTagComment?) {
        if (hashTagComment == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentId")
        this.stringAdapter.toJson(writer, hashTagComment.commentId)
        writer.name("comment")
        this.stringAdapter.toJson(writer, hashTagComment.comment)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder(36)
        sb.append("GeneratedJsonAdapter(")
        sb.append("HashTagComment")
        sb.append(')')
        return sb.toString()
    }
}
