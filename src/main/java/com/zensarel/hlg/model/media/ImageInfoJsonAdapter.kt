/*
 * Reads and writes an ImageInfo as a JSON object with six keys: height, width, url, name, stickers
 * and rotation. fromJson reads each known key through the adapter for its type and clears that
 * key's bit in a mask. Unknown keys are skipped. It then calls ImageInfo's defaults constructor,
 * found by reflection once and cached, so every key that is missing gets the data class default.
 * toJson writes all six keys in a fixed order.
 */
package com.zensarel.hlg.model.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zensarel.hlg.model.tagsearch.TagSticker
import java.lang.reflect.Constructor

class ImageInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageInfo>() {
  /**
   * The position of a name in this list is what selectName returns: 0 is height and 5 is rotation.
   * Both the when branches and the mask bits follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "url", "name",
      "stickers", "rotation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * A single adapter for List<TagSticker>, built from the parameterized type so that each element
   * goes through the TagSticker adapter.
   */
  private val nullableListOfTagStickerAdapter: JsonAdapter<List<TagSticker>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagSticker::class.java),
      emptySet(), "stickers")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "rotation")

  @Volatile
  private var constructorRef: Constructor<ImageInfo>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ImageInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): ImageInfo {
    // Every parameter has a default: a set bit of mask0 lets the constructor use it.
    var mask0 = -1
    var height: Int = 0
    var width: Int = 0
    // url starts as null only as a placeholder. If the key never appears, bit 2 stays set and the
    // constructor puts in "" instead.
    var url: String? = null
    var name: String? = null
    var stickers: List<TagSticker>? = null
    var rotation: Float = 0f
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          // For example, {"height":10,"url":"a"} clears bits 0 and 2, which gives mask0 = -6.
          // width, name, stickers and rotation then take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for url, height, width or rotation throws, even though each of
          // them has a default.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // name and stickers accept JSON null and still clear their bit, so an explicit null is
          // stored as null.
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          stickers = nullableListOfTagStickerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          rotation = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotation",
              "rotation", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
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
    val localConstructor: Constructor<ImageInfo> = this.constructorRef
        ?: ImageInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java,
            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The six field values come first, then mask0, then a null marker, matching the parameter
    // types given to getDeclaredConstructor.
    return localConstructor.newInstance(
        height,
        width,
        url,
        name,
        stickers,
        rotation,
        mask0,
        null
    )
  }

  /**
   * name and stickers go through nullable adapters, so a null value is written as null or left
   * out, depending on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ImageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("stickers")
    nullableListOfTagStickerAdapter.toJson(writer, value_.stickers)
    writer.name("rotation")
    floatAdapter.toJson(writer, value_.rotation)
    writer.endObject()
  }
}
