/*
 * Converts TagSticker to and from JSON with Moshi. fromJson reads each name through one options
 * table into a local variable and clears one bit of a mask for each name it sees. It then calls
 * TagSticker's defaults constructor with all values and the mask, so names missing from the JSON
 * take the class's defaults. toJson writes each property under its own name, in declaration order.
 * The sub-adapters are fetched from the Moshi instance once, at construction, and are shared by
 * all properties of the same type.
 */
package com.zensarel.hlg.model.tagsearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.media.ImageInfo
import java.lang.reflect.Constructor

class TagStickerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSticker>() {
  /**
   * Each name's position here is the index that selectName returns, so this order must match the
   * numbered branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "desc",
      "description", "heat", "imageInfo", "hashTagIndexes", "x", "y", "link", "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * Shared by desc, description, heat and link, which all accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "desc")

  private val nullableImageInfoAdapter: JsonAdapter<ImageInfo?> =
      moshi.adapter(ImageInfo::class.java, emptySet(), "imageInfo")

  private val nullableListOfHashTagIndexAdapter: JsonAdapter<List<HashTagIndex>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HashTagIndex::class.java),
      emptySet(), "hashTagIndexes")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  /**
   * Cached after the first lookup; two threads may both look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<TagSticker>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TagSticker").append(')')
  }

  public override fun fromJson(reader: JsonReader): TagSticker {
    // Every parameter has a default: a set bit of mask0 lets the constructor use it.
    var mask0 = -1
    // These starting values only fill the constructor call; where a mask bit stays set, the class
    // default is used instead.
    var id: String? = null
    var type: Int = 0
    var name: String? = null
    var desc: String? = null
    var description: String? = null
    var heat: String? = null
    var imageInfo: ImageInfo? = null
    var hashTagIndexes: List<HashTagIndex>? = null
    var x: Float = 0f
    var y: Float = 0f
    var link: String? = null
    var state: Int = 0
    reader.beginObject()
    // When a name appears twice in the JSON, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id, type, name, x, y or state throws the JsonDataException from
          // Util.unexpectedNull rather than falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Branch n clears bit n. For example, {"id":"a","x":0.5} clears bits 0 and 8 and leaves
          // mask0 = 0xfffffefe, so only id and x are taken from the JSON.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          heat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          imageInfo = nullableImageInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          hashTagIndexes = nullableListOfHashTagIndexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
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
    val localConstructor: Constructor<TagSticker> = this.constructorRef
        ?: TagSticker::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            String::class.java, ImageInfo::class.java, List::class.java,
            Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are the twelve properties in declaration order, then the mask, then null for
    // the marker parameter. A new property of TagSticker needs an option, a local, a bit and an
    // argument here.
    return localConstructor.newInstance(
        id,
        type,
        name,
        desc,
        description,
        heat,
        imageInfo,
        hashTagIndexes,
        x,
        y,
        link,
        state,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TagSticker?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("desc")
    // Whether a null nullable property appears as null or is left out depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("heat")
    nullableStringAdapter.toJson(writer, value_.heat)
    writer.name("imageInfo")
    nullableImageInfoAdapter.toJson(writer, value_.imageInfo)
    writer.name("hashTagIndexes")
    nullableListOfHashTagIndexAdapter.toJson(writer, value_.hashTagIndexes)
    writer.name("x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("y")
    floatAdapter.toJson(writer, value_.y)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
