/*
 * Converts SplashResp to and from a JSON object with the keys data and config, handing the list to
 * a List<Splash> adapter and the config to a SplashConfig adapter, both resolved from Moshi at
 * construction. Reading requires data but accepts a config that is null or absent. Writing always
 * emits both keys.
 */
package com.pelnovik.splash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SplashRespJsonAdapter(moshi: Moshi) : JsonAdapter<SplashResp>() {

    private val options = JsonReader.Options.of(
            "data",
            "config"
    )
    private val listOfSplashAdapter = moshi.adapter<List<Splash>>(
            Types.newParameterizedType(List::class.java, Splash::class.java),
            emptySet(), "data")
    private val nullableSplashConfigAdapter = moshi.adapter<SplashConfig>(
            SplashConfig::class.java,
            emptySet(), "config")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SplashResp"})"
    }

    override fun fromJson(reader: JsonReader): SplashResp {
        var data: List<Splash>? = null
        var config: SplashConfig? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> data = listOfSplashAdapter.fromJson(reader) ?: throw unexpectedNull("data",
                    "data", reader)
            // The config result is stored without a check, so a JSON null here and a missing key
            // both produce a SplashResp with a null config.
            1 -> config = nullableSplashConfigAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()

        // data is checked only after the object ends, so an object that holds only config is fully
        // read and then throws here for data.
        return SplashResp(
        data =  data ?: throw missingProperty("data", "data", reader),
        config = config
        )
    }

    override fun toJson(writer: JsonWriter, value: SplashResp?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfSplashAdapter.toJson(writer, value.data)
        writer.name("config")
        nullableSplashConfigAdapter.toJson(writer, value.config)
        writer.endObject()
    }
}
