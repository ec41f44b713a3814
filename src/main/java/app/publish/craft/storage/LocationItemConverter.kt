package app.publish.craft.storage

import androidx.room.TypeConverter
import app.base.json.JsonCodec
import com.zensarel.hlg.model.poi.LocationItem

/**
 * Room type converter storing LocationItem as JSON text; parsing may yield null, which passes
 * through.
 */
class LocationItemConverter {
    @TypeConverter
    fun fromJson(value: String): LocationItem? {
        return JsonCodec.getInstance().adapter(LocationItem::class.java).fromJson(value)
    }

    @TypeConverter
    fun toJson(item: LocationItem?): String {
        return JsonCodec.getInstance().adapter(LocationItem::class.java).toJson(item)
    }
}
