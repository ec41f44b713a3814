/*
 * Reads and writes Splash as a JSON object with ten known keys, one for each constructor argument.
 * fromJson walks the object once, matches each name against the options table and decodes its
 * value with an adapter for that type built from the Moshi instance; it skips unknown names along
 * with their values. After the object closes, every key except cover must have been seen, or
 * construction fails. toJson writes all ten keys in the table's order, and it writes cover even
 * when cover is null.
 */
package com.pelnovik.splash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zensarel.hlg.model.media.ImageInfo

class SplashJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Splash>() {

    /**
     * Positions in this list are the numbers matched in fromJson's when branches, so inserting or
     * reordering a name here without renumbering those branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type",
            "cover",
            "scheme",
            "sort",
            "onlineDate",
            "offlineDate",
            "status",
            "closeSeconds",
            "materialInfos")

    /**
     * Fields share one adapter for each value type: this String adapter also decodes scheme, and
     * the Int adapter below serves type, sort, status and closeSeconds.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "type")

    /**
     * cover is the only optional field, and its adapter's result is stored without a null check,
     * so a JSON null and an absent key both leave cover null.
     */
    private val nullableImageInfoAdapter: JsonAdapter<ImageInfo?> =
            moshi.adapter(ImageInfo::class.java, emptySet(), "cover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "onlineDate")

    /**
     * Built from a parameterized List<MaterialInfo> type so that Moshi supplies a list adapter
     * that decodes each element as MaterialInfo.
     */
    private val listOfMaterialInfoAdapter: JsonAdapter<List<MaterialInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MaterialInfo::class.java),
                    emptySet(), "materialInfos")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Splash"})"
    }

    override fun fromJson(reader: JsonReader): Splash {
        var id: String? = null
        var type: Int? = null
        var cover: ImageInfo? = null
        var scheme: String? = null
        var sort: Int? = null
        var onlineDate: Long? = null
        var offlineDate: Long? = null
        var status: Int? = null
        var closeSeconds: Int? = null
        var materialInfos: List<MaterialInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field throws as soon as its value is JSON null, so a null value is
                // reported differently from an absent key, and a repeated key overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> cover = nullableImageInfoAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme",
                        "scheme", reader)
                4 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                        reader)
                5 -> onlineDate = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("onlineDate", "onlineDate", reader)
                6 -> offlineDate = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("offlineDate", "offlineDate", reader)
                7 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                8 -> closeSeconds = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("closeSeconds", "closeSeconds", reader)
                9 -> materialInfos = listOfMaterialInfoAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("materialInfos", "materialInfos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only here: an object that carries every key except sort is read to
        // the end and then throws for sort, while an object missing only cover still yields a
        // Splash.
        return Splash(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                cover = cover,
                scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
                sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
                onlineDate = onlineDate ?: throw Util.missingProperty("onlineDate", "onlineDate",
                        reader),
                offlineDate = offlineDate ?: throw Util.missingProperty("offlineDate",
                        "offlineDate", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                closeSeconds = closeSeconds ?: throw Util.missingProperty("closeSeconds",
                        "closeSeconds", reader),
                materialInfos = materialInfos ?: throw Util.missingProperty("materialInfos",
                        "materialInfos", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Splash?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        // cover is written even when it is null, and the null case is left to its adapter.
        writer.name("cover")
        nullableImageInfoAdapter.toJson(writer, value.cover)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("onlineDate")
        longAdapter.toJson(writer, value.onlineDate)
        writer.name("offlineDate")
        longAdapter.toJson(writer, value.offlineDate)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("closeSeconds")
        intAdapter.toJson(writer, value.closeSeconds)
        writer.name("materialInfos")
        listOfMaterialInfoAdapter.toJson(writer, value.materialInfos)
        writer.endObject()
    }
}
