/*
 * Reads and writes a HashTagIndex as a JSON object with the keys "start" and "end". fromJson
 * matches each name against a fixed options table, reads ints through one shared Int adapter and
 * clears one bit of a mask per key it sees. It then builds the object through HashTagIndex's
 * defaults constructor, which is looked up by reflection on the first read and cached in
 * constructorRef for later reads. toJson writes both keys on every call.
 */
package com.zensarel.hlg.model.hashtag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HashTagIndexJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HashTagIndex>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")

  @Volatile
  private var constructorRef: Constructor<HashTagIndex>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HashTagIndex").append(')')
  }

  public override fun fromJson(reader: JsonReader): HashTagIndex {
    // Bit 0 stands for start and bit 1 for end; a bit still set makes the constructor use that
    // field's default of 0. For example, {"end":5} leaves mask0 at -3, so start stays 0.
    var mask0 = -1
    var start: Int = 0
    var end: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null throws instead of taking the default.
          start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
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
    val localConstructor: Constructor<HashTagIndex> = this.constructorRef
        ?: HashTagIndex::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        start,
        end,
        mask0,
        null
    )
  }

  /**
   * Writing null throws; the adapter has to be wrapped with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: HashTagIndex?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("end")
    intAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
