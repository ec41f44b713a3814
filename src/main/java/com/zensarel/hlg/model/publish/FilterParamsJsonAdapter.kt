/*
 * Converts FilterParams to and from a JSON object. fromJson walks the keys, stores each decoded
 * value in a local and clears that field's bit in mask0. It then passes the locals and the mask to
 * Kotlin's default-argument constructor, which fills every field whose bit is still set. toJson
 * writes all six keys in declaration order, and the Kotlin property name goes out as filterName. A
 * JSON null in any field fails decoding, and a null object fails encoding.
 */
package com.zensarel.hlg.model.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterParamsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FilterParams>() {

    /**
     * The position of each key here is the index selectName returns, and it must match the
     * branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterName", "resourceName", "resource", "icon",
            "priority", "dimension")

    /**
     * One adapter serves all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priority")

    @Volatile
    private var constructorRef: Constructor<FilterParams>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FilterParams").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterParams {
        // Bits 0 to 5 follow the parameter order: name, resourceName, resource, icon, priority,
        // dimension. Starting from -1 means every field defaults until its key is seen.
        var mask0 = -1
        var name: String? = null
        var resourceName: String? = null
        var resource: String? = null
        var icon: String? = null
        // These zeros only fill the argument slots. When a key is absent its bit stays set, and
        // the constructor uses the declared default instead.
        var priority: Int = 0
        var dimension: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names both the property name and the JSON key filterName, because
                    // the two differ.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "filterName",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    resourceName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resourceName", "resourceName", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    resource = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resource", "resource", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    dimension = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dimension", "dimension", reader)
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

        // Bits still set in mask0 tell the synthetic constructor to use the default values.
        val localConstructor: Constructor<FilterParams> = this.constructorRef
                ?: FilterParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments mirror the looked-up signature: the six fields, then mask0, then null for
        // the marker parameter. For {"filterName":"a","priority":2}, bits 0 and 4 are cleared,
        // leaving mask0 at 0xffffffee. So resourceName, resource and icon become "" and dimension
        // becomes 0.
        return localConstructor.newInstance(
                name,
                resourceName,
                resource,
                icon,
                priority,
                dimension,
                mask0,
                null
        )
    }

    /**
     * Every key is written even when it holds its default value, so a decoded object re-encodes
     * with all six keys.
     */
    override fun toJson(writer: JsonWriter, params: FilterParams?) {
        if (params == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterName")
        stringAdapter.toJson(writer, params.name)
        writer.name("resourceName")
        stringAdapter.toJson(writer, params.resourceName)
        writer.name("resource")
        stringAdapter.toJson(writer, params.resource)
        writer.name("icon")
        stringAdapter.toJson(writer, params.icon)
        writer.name("priority")
        intAdapter.toJson(writer, params.priority)
        writer.name("dimension")
        intAdapter.toJson(writer, params.dimension)
        writer.endObject()
    }
}
