/*
 * Converts HashTagListPublishResp to and from JSON. fromJson decodes both hashtag lists through
 * one nullable list adapter, so a JSON null or a missing key leaves the list null. The flag and
 * the page number go through non-null adapters, which turn a JSON null into an error. The object
 * is then built by Kotlin's default-argument constructor, with a bit mask naming the absent
 * fields, and the reflected constructor is cached after the first decode. toJson always writes all
 * four keys.
 */
package com.zensarel.hlg.model.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zensarel.hlg.model.hashtag.HashTag
import java.lang.reflect.Constructor

class HashTagListPublishRespJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HashTagListPublishResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hashtagShowDtoList", "hashtagList", "hasMore",
            "pageNo")

    /**
     * Built for the type List<HashTag>, so each element goes through whatever adapter the Moshi
     * instance has for HashTag. The same instance serves both list fields.
     */
    private val nullableListOfHashTagAdapter: JsonAdapter<List<HashTag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HashTag::class.java), emptySet(),
                "hashTagShowDtoList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "hasMore")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "pageNo")

    @Volatile
    private var constructorRef: Constructor<HashTagListPublishResp>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("HashTagListPublishResp").append(')')
    }

    override fun fromJson(reader: JsonReader): HashTagListPublishResp {
        // Bit 2 stands for hasMore and bit 3 for pageNo. While a bit is set, the constructor
        // substitutes false or "0" for the placeholder local.
        var mask0 = -1
        var hashTagShowDtoList: List<HashTag>? = null
        var hashTagList: List<HashTag>? = null
        var hasMore: Boolean = false
        var pageNo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The list branches leave mask0 alone. Bits 0 and 1 belong to parameters without
                // defaults, so an absent list simply arrives as null.
                0 -> {
                    hashTagShowDtoList = nullableListOfHashTagAdapter.fromJson(reader)
                }
                1 -> {
                    hashTagList = nullableListOfHashTagAdapter.fromJson(reader)
                }
                2 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                            "hasMore", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pageNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNo", "pageNo",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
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
        val localConstructor: Constructor<HashTagListPublishResp> = this.constructorRef
                ?: HashTagListPublishResp::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For {"hashtagList":[]}, mask0 stays -1. The result has hashTagShowDtoList null, an empty
        // hashTagList, hasMore false and pageNo "0".
        return localConstructor.newInstance(
                hashTagShowDtoList,
                hashTagList,
                hasMore,
                pageNo,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, resp: HashTagListPublishResp?) {
        if (resp == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashtagShowDtoList")
        nullableListOfHashTagAdapter.toJson(writer, resp.hashTagShowDtoList)
        writer.name("hashtagList")
        nullableListOfHashTagAdapter.toJson(writer, resp.hashTagList)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, resp.hasMore)
        writer.name("pageNo")
        stringAdapter.toJson(writer, resp.pageNo)
        writer.endObject()
    }
}
