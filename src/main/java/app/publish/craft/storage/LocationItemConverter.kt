/*
 * Room type converter that stores a LocationItem as a JSON string and reads it back, using the
 * shared Moshi adapter for LocationItem in both directions.
 */
package app.publish.craft.storage

import androidx.room.TypeConverter
import app.json.MoshiHolder
import com.zensarel.hlg.model.poi.LocationItem

class LocationItemConverter {
    @TypeConverter
    fun fromJson(value: String): LocationItem? {
        return MoshiHolder.getMoshi().adapter(LocationItem::class.java).fromJson(value)
    }

    @TypeConverter
    fun toJson(item: LocationItem?): String {
        return MoshiHolder.getMoshi().adapter(LocationItem::class.java).toJson(item)
    }
}
