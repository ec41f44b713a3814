/*
 * Room type converter that maps a PublishActivityListModel to and from a JSON string with the
 * shared Moshi adapter.
 */
package app.publish.craft.storage

import androidx.room.TypeConverter
import app.json.MoshiHolder
import com.zensarel.hlg.model.publish.data.PublishActivityListModel

class PublishActivityListConverter {
    @TypeConverter
    fun fromJson(value: String): PublishActivityListModel {
        // A null parse result is replaced by a default-constructed model, so the column always
        // reads back as a non-null value.
        return MoshiHolder.getMoshi().adapter(PublishActivityListModel::class.java).fromJson(value) ?: PublishActivityListModel()
    }

    @TypeConverter
    fun toJson(list: PublishActivityListModel): String {
        return MoshiHolder.getMoshi().adapter(PublishActivityListModel::class.java).toJson(list)
    }
}
