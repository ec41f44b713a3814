/*
 * Room type converters that store a Map<String, Any> column as JSON text and read it back with
 * Moshi. Each call builds a new Moshi instance.
 */
package app.reporting.data

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi

internal class JsonConverter {
    @TypeConverter
    fun fromJson(value: String): Map<String, Any>? {
        return Moshi.Builder().build().adapter(Map::class.java).fromJson(value) as Map<String, Any>?
    }

    @TypeConverter
    fun toJson(map: Map<String, Any>?): String {
        return Moshi.Builder().build().adapter(Map::class.java).toJson(map)
    }
}
