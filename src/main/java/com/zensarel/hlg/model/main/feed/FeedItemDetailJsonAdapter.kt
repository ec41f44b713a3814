/*
 * Decodes a JSON object into FeedItemDetail and encodes one back, using one delegate adapter per
 * value type taken from the Moshi instance. fromJson matches each name against the options table
 * and keeps each value in a local. For every defaultable field it reads, it clears a bit in mask0,
 * then builds the object through a cached reflective constructor that takes that mask. toJson
 * writes all seven keys in a fixed order.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedItemDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedItemDetail>() {
  /**
   * Index order here is the case order in fromJson, and the JSON key "likeAuthor" is read into the
   * authorList field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likeAuthor", "likeNum", "like",
      "downloadStatus", "upSchema", "itemStatus", "auditStatus")

  private val listOfAuthorAdapter: JsonAdapter<List<Author>> = moshi.adapter(Types.newParameterizedType(List::class.java, Author::class.java),
      emptySet(), "authorList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "likeNum")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "like")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "upSchema")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemStatus")

  @Volatile
  private var constructorRef: Constructor<FeedItemDetail>? = null

  public override fun fromJson(reader: JsonReader): FeedItemDetail {
    var authorList: List<Author>? = null
    var likeNum: String? = null
    var like: Boolean? = null
    var downloadStatus: Boolean? = null
    var upSchema: String? = null
    var itemStatus: Int? = null
    var auditStatus: Int? = null
    // A cleared bit tells the default-arguments constructor that the value was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          authorList = listOfAuthorAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("authorList", "likeAuthor", reader)
          // Bit 0 belongs to authorList, and bits 4, 5 and 6 below belong to upSchema, itemStatus
          // and auditStatus. likeNum, like and downloadStatus never clear a bit; they are checked
          // as missing after the object ends.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> likeNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeNum",
            "likeNum", reader)
        2 -> like = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like",
            reader)
        3 -> downloadStatus = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("downloadStatus", "downloadStatus", reader)
        4 -> {
          // An explicit null is accepted here and still clears bit 4, so the constructor receives
          // null instead of its default.
          upSchema = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          itemStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemStatus", "itemStatus", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          auditStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auditStatus", "auditStatus", reader)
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

    // The signature lists the seven field types, then the int mask and the marker type that the
    // default-arguments constructor takes.
    val localConstructor: Constructor<FeedItemDetail> = this.constructorRef
        ?: FeedItemDetail::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // A set bit leaves that position to the constructor's own default, whatever value is passed
    // for an absent itemStatus or auditStatus. For example, reading only itemStatus gives mask0 =
    // -1 and 0xffffffdf = -33, so bits 0, 4 and 6 stay set. A missing likeNum, like or
    // downloadStatus throws here, after the whole object is consumed.
    return localConstructor.newInstance(
        authorList,
        likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
        like ?: throw Util.missingProperty("like", "like", reader),
        downloadStatus ?: throw Util.missingProperty("downloadStatus",
            "downloadStatus", reader),
        upSchema,
        itemStatus ?: 0,
        auditStatus ?: 0,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedItemDetail?) {
    // Rejects null instead of writing a JSON null; wrapping the adapter with nullSafe() handles
    // that case.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("likeAuthor")
    listOfAuthorAdapter.toJson(writer, value.authorList)
    writer.name("likeNum")
    stringAdapter.toJson(writer, value.likeNum)
    writer.name("like")
    booleanAdapter.toJson(writer, value.like)
    writer.name("downloadStatus")
    booleanAdapter.toJson(writer, value.downloadStatus)
    writer.name("upSchema")
    nullableStringAdapter.toJson(writer, value.upSchema)
    writer.name("itemStatus")
    intAdapter.toJson(writer, value.itemStatus)
    writer.name("auditStatus")
    intAdapter.toJson(writer, value.auditStatus)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the text: 21 characters for the prefix, 14 for the class name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeedItemDetail").append(')') }
}
