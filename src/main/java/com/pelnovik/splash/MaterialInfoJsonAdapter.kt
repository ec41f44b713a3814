/*
 * A Moshi adapter for MaterialInfo. fromJson reads the keys height, url and width in any order and
 * skips all other keys. It builds the result through Kotlin's default-arguments constructor, so
 * absent keys take the class defaults. The constructor is found by reflection once and then
 * cached. toJson always writes all three keys.
 */
package com.pelnovik.splash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaterialInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MaterialInfo>() {

    /**
     * The key order here gives the indexes 0, 1 and 2 that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "url", "width")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    /**
     * Volatile makes a constructor found on one thread visible to the others. A race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MaterialInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"MaterialInfo"})"
    }

    override fun fromJson(reader: JsonReader): MaterialInfo {
        // Each set bit tells the defaults constructor to use the default: bit 0 for height, bit 1
        // for url and bit 2 for width. Reading a key clears its bit.
        var mask0 = -1
        var height: Int = 0
        var url: String? = null
        var width: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default. Only
                    // an absent key gets the default.
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    // For example, when only url is present, mask0 ends as 0xfffffffd, so height
                    // and width come out as 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                            "width", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped together with its whole value, nested objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<MaterialInfo> = this.constructorRef
                ?: MaterialInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // When url was absent it is passed as null, and its set bit makes the constructor use ""
        // instead. The final null fills the marker parameter.
        return localConstructor.newInstance(
                height,
                url,
                width,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: MaterialInfo?) {
        if (value == null) {
            // Null values are rejected here. A nullable use needs the adapter wrapped with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
