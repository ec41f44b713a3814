package app.base

import app.json.MoshiHolder
import com.zensarel.hlg.model.poi.LocationItem

/** The place last chosen for a post, kept in the local store (none after a clear). */
object LocationCache {
    private const val KEY = "publish_selected_location"

    fun save(item: LocationItem?) {
        if (item == null) {
            LocalStore.getInstance().remove(KEY)
        } else {
            LocalStore.getInstance().putString(KEY, MoshiHolder.getMoshi().adapter(LocationItem::class.java).toJson(item))
        }
    }
}
