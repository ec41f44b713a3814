/*
 * Decodes and encodes FeedLabelDto, where all three fields are required: a JSON null throws while
 * reading, and an absent key throws once the object ends. Because no field has a default, it calls
 * the primary constructor directly instead of a reflective one.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedLabelDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedLabelDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("labelType", "labelName",
      "fontColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "labelType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "labelName")

  public override fun fromJson(reader: JsonReader): FeedLabelDto {
    var labelType: Int? = null
    var labelName: String? = null
    var fontColor: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns the index of the matching name in options, so 0, 1 and 2 are
        // labelType, labelName and fontColor.
        0 -> labelType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelType",
            "labelType", reader)
        1 -> labelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelName",
            "labelName", reader)
        2 -> fontColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontColor",
            "fontColor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // These checks run only after endObject, so a missing key is reported only once the whole
    // object has been read.
    return FeedLabelDto(
        labelType = labelType ?: throw Util.missingProperty("labelType", "labelType", reader),
        labelName = labelName ?: throw Util.missingProperty("labelName", "labelName", reader),
        fontColor = fontColor ?: throw Util.missingProperty("fontColor", "fontColor", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedLabelDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("labelType")
    intAdapter.toJson(writer, value.labelType)
    writer.name("labelName")
    stringAdapter.toJson(writer, value.labelName)
    writer.name("fontColor")
    stringAdapter.toJson(writer, value.fontColor)
    writer.endObject()
  }

  /**
   * 34 matches the length of "GeneratedJsonAdapter(FeedLabelDto)".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeedLabelDto").append(')') }
}
