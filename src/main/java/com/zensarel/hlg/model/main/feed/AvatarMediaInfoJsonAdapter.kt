/*
 * Reads and writes AvatarMediaInfo as a JSON object with the keys height, width and url. fromJson
 * matches each key by its position in options, records which dimensions appeared as cleared bits
 * in mask0, and passes the values and mask to the synthetic defaults constructor, which is cached
 * after its first reflective lookup. url must be present and non-null, while height and width may
 * be absent or null. toJson writes the three keys in the same order.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AvatarMediaInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvatarMediaInfo>() {
  /**
   * Index order here is the branch order in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<AvatarMediaInfo>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AvatarMediaInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): AvatarMediaInfo {
    var localConstructorRef: Constructor<AvatarMediaInfo>? = constructorRef
    var mask0 = -1
    var height: Int? = null
    var width: Int? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          height = nullableIntAdapter.fromJson(reader)
          // Bit 0 stands for height and bit 1 for width; an explicit null clears the bit too, so
          // null is passed instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    localConstructorRef =
        this.constructorRef ?:
        AvatarMediaInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Worked example: {"width":3,"url":"a"} leaves mask0 at 0xfffffffd, so width 3 is used and
    // height takes its default. url has no bit because it has no default, so a missing url throws
    // here.
    return localConstructorRef.newInstance(
        height,
        width,
        url ?: throw Util.missingProperty("url", "url", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvatarMediaInfo?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
