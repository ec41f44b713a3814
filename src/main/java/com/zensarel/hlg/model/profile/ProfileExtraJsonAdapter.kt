/*
 * Decodes and encodes ProfileExtra. fromJson reads only the social key and skips every other key,
 * school included. It builds the object through Kotlin's default-argument constructor, so school
 * always takes its default. toJson writes both social and school, null values included. The
 * reflected constructor is looked up on the first decode and kept in a volatile field for later
 * calls.
 */
package com.zensarel.hlg.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileExtraJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProfileExtra>() {

    private val options: JsonReader.Options = JsonReader.Options.of("social")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "social")

    @Volatile
    private var constructorRef: Constructor<ProfileExtra>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ProfileExtra").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileExtra {
        // Each bit of mask0 stands for one constructor parameter: bit 0 for social and bit 1 for
        // school. A set bit tells the constructor to use that parameter's default, and -1 starts
        // with every bit set.
        var mask0 = -1
        var social: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    social = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 keeps the decoded value even when it is JSON null. For
                    // {"social":"x"}, mask0 becomes 0xfffffffe, so bit 1 stays set and school
                    // still defaults to null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits still set in mask0 tell the synthetic constructor to use the default values.
        val localConstructor: Constructor<ProfileExtra> = this.constructorRef
                ?: ProfileExtra::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments match the looked-up signature: social, a placeholder null for school, the
        // mask, and null for the marker parameter.
        return localConstructor.newInstance(
                social,
                null,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, extra: ProfileExtra?) {
        if (extra == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("social")
        nullableStringAdapter.toJson(writer, extra.social)
        writer.name("school")
        nullableStringAdapter.toJson(writer, extra.school)
        writer.endObject()
    }
}
