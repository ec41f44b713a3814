package app.publish.craft.storage

import androidx.room.TypeConverter
import app.base.json.JsonCodec
import com.zensarel.hlg.model.hashtag.HashTag

/**
 * Room type converter storing HashTag as JSON text; a null parse result passes through.
 */
class HashTagConverter {
    @TypeConverter
    fun fromJson(value: String): HashTag? {
        return JsonCodec.getInstance().adapter(HashTag::class.java).fromJson(value)
    }

    @TypeConverter
    fun toJson(tag: HashTag?): String {
        return JsonCodec.getInstance().adapter(HashTag::class.java).toJson(tag)
    }
}
