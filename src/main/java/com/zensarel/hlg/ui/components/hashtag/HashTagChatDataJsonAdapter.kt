/*
 * Converts HashTagChatData to and from JSON for Moshi. fromJson reads the object once and matches
 * each key to an index in options. It hands each value to a per-type adapter, rejects explicit
 * nulls and skips unknown keys. It then builds the result through Kotlin's synthetic
 * default-argument constructor, which is cached after the first lookup, so a missing "open" falls
 * back to the data class default. toJson writes all five fields in declaration order.
 */
package com.zensarel.hlg.ui.components.hashtag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HashTagChatDataJsonAdapter(moshi: Moshi) : JsonAdapter<HashTagChatData>() {
  /**
   * selectName returns positions in this list, and the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hashtagId", "unreadNum",
      "commentCount", "open", "commentList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hashtagId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "commentCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "open")

  private val listOfHashTagCommentAdapter: JsonAdapter<List<HashTagComment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HashTagComment::class.java),
      emptySet(), "commentList")

  /**
   * Volatile, so a constructor looked up by one thread is visible to others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HashTagChatData>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HashTagChatData").append(')')
  }

  override fun fromJson(reader: JsonReader): HashTagChatData {
    var hashtagId: String? = null
    var unreadNum: String? = null
    var commentCount: Int? = null
    var open: Boolean? = false
    var commentList: List<HashTagComment>? = null
    // Mask for the synthetic constructor, where a set bit means "use the default". Starting at -1
    // sets every bit, so defaults apply unless a bit is cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            hashtagId = stringAdapter.fromJson(reader)
            // An explicit JSON null fails here; a key that is absent fails later, when the object
            // is constructed.
            if (hashtagId == null) {
              throw Util.unexpectedNull("hashtagId", "hashtagId", reader)
            }
        }
        1 -> {
            unreadNum = stringAdapter.fromJson(reader)
            if (unreadNum == null) {
              throw Util.unexpectedNull("unreadNum", "unreadNum", reader)
            }
        }
        2 -> {
            commentCount = intAdapter.fromJson(reader)
            if (commentCount == null) {
              throw Util.unexpectedNull("commentCount", "commentCount", reader)
            }
        }
        3 -> {
            open = booleanAdapter.fromJson(reader)
          if (open == null) throw Util.unexpectedNull("open", "open", reader)
            // Clears bit 3 (value 8), which belongs to the fourth parameter, "open", so the value
            // that was read replaces the default. For example, with "open" present mask0 becomes
            // -9.
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            commentList = listOfHashTagCommentAdapter.fromJson(reader)
            if (commentList == null) {
              throw Util.unexpectedNull("commentList", "commentList", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        HashTagChatData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Missing required keys throw here; mask0 and the trailing null fill the constructor's mask
    // and marker slots.
    return localConstructor.newInstance(
        hashtagId ?: throw Util.missingProperty("hashtagId", "hashtagId", reader),
        unreadNum ?: throw Util.missingProperty("unreadNum", "unreadNum", reader),
        commentCount ?: throw Util.missingProperty("commentCount", "commentCount", reader),
        open,
        commentList ?: throw Util.missingProperty("commentList", "commentList", reader),
        mask0,
        null
    )
  }

  /**
   * Nullable values need nullSafe() wrapped around this adapter.
   */
  override fun toJson(writer: JsonWriter, value: HashTagChatData?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hashtagId")
    stringAdapter.toJson(writer, value.hashtagId)
    writer.name("unreadNum")
    stringAdapter.toJson(writer, value.unreadNum)
    writer.name("commentCount")
    intAdapter.toJson(writer, value.commentCount)
    writer.name("open")
    booleanAdapter.toJson(writer, value.open)
    writer.name("commentList")
    listOfHashTagCommentAdapter.toJson(writer, value.commentList)
    writer.endObject()
  }
}
