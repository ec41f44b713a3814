/*
 * Room type converter that stores a HashTag as a JSON string and reads it back, using the shared
 * Moshi adapter for HashTag in both directions.
 */
package app.publish.craft.storage

import androidx.room.TypeConverter
import app.json.MoshiHolder
import com.zensarel.hlg.model.hashtag.HashTag

class HashTagConverter {
    @TypeConverter
    fun fromJson(value: String): HashTag? {
        return MoshiHolder.getMoshi().adapter(HashTag::class.java).fromJson(value)
    }

    @TypeConverter
    fun toJson(tag: HashTag?): String {
        return MoshiHolder.getMoshi().adapter(HashTag::class.java).toJson(tag)
    }
}
