/*
 * Decodes and encodes FeedResp, using one delegate adapter per value type from the Moshi instance.
 * Every FeedResp parameter has a default, so fromJson never reports a missing key; it only rejects
 * explicit nulls for non-null fields. It records each key it read by clearing a bit in mask0. It
 * then builds the object through a cached reflective constructor, which applies defaults for the
 * keys not read. toJson writes all seven keys in the options order.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("columnType", "data", "hasMore",
      "pageNo", "recTimeStamp", "requestId", "noFeedPicUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "columnType")

  /**
   * Built for a MutableList of Feed and exposed as a List; a JSON null decodes to null.
   */
  private val nullableMutableListOfFeedAdapter: JsonAdapter<List<Feed>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Feed::class.java),
      emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasMore")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "noFeedPicUrl")

  /**
   * Looked up on the first decode and then reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<FeedResp>? = null

  public override fun fromJson(reader: JsonReader): FeedResp {
    // These starting 0 and false values reach the constructor only with their bits still set, so
    // FeedResp's defaults of 1 and false apply instead.
    var columnType: Int? = 0
    var hasMore: Boolean? = false
    var data: List<Feed>? = null
    var pageNo: String? = null
    var recTimeStamp: String? = null
    var requestId: String? = null
    var noFeedPicUrl: String? = null
    // A cleared bit tells the default-arguments constructor that the value was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          columnType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnType",
              "columnType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data = nullableMutableListOfFeedAdapter.fromJson(reader)
          // Reading data clears bit 1 even when the value is null, so an explicit null and an
          // absent key both end as null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "hasMore", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNo",
              "pageNo", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          recTimeStamp = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recTimeStamp", "recTimeStamp", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
              "requestId", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          noFeedPicUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The seven field types come first, then the int mask and the marker type that the
    // default-arguments constructor expects.
    val localConstructor: Constructor<FeedResp> = this.constructorRef
        ?: FeedResp::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"pageNo":"3"} gives mask0 = -1 and 0xfffffff7 = -9, leaving every bit but bit
    // 3 set. The result is columnType 1, data null, hasMore false, pageNo "3", and "0" for
    // recTimeStamp and requestId.
    return localConstructor.newInstance(
        columnType,
        data,
        hasMore,
        pageNo,
        recTimeStamp,
        requestId,
        noFeedPicUrl,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedResp?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("columnType")
    intAdapter.toJson(writer, value.columnType)
    writer.name("data")
    nullableMutableListOfFeedAdapter.toJson(writer, value.data)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value.hasMore)
    writer.name("pageNo")
    stringAdapter.toJson(writer, value.pageNo)
    writer.name("recTimeStamp")
    stringAdapter.toJson(writer, value.recTimeStamp)
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("noFeedPicUrl")
    nullableStringAdapter.toJson(writer, value.noFeedPicUrl)
    writer.endObject()
  }

  /**
   * 30 matches the length of "GeneratedJsonAdapter(FeedResp)".
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FeedResp").append(')') }
}
