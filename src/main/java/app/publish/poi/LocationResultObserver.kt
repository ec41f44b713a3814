/*
 * Returns a chosen location to the caller. The item is turned into JSON with the shared Moshi
 * instance and put in an Intent under CURRENT_LOCATION. That Intent is set as an OK result, the
 * item is recorded in location history, and the activity finishes. Null values are ignored.
 */
package app.publish.poi

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.local.app.base.LocationHistoryManager
import app.json.MoshiHolder
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

/** 处理用于将结果位置返回给当前 Activity 的逻辑 */
class LocationResultObserver(
    private val activity: LocationAddActivity
) : Observer<LocationItem> {

    /**
     * 当位置数据变化时，将其返回给调用此活动的 Activity。
     *
     * @param locationItem 接收到的位置数据项
     */
    override fun onChanged(locationItem: LocationItem?) {
        // 只有在位置数据不为空的情况下才处理逻辑
        if (locationItem != null) {
            // 将位置数据编码为 JSON 字符串
            val adapter = MoshiHolder.getMoshi().adapter(LocationItem::class.java)
            val data = adapter.toJson(locationItem)

            // 创建一个 Intent 用于返回数据
            val intent = Intent().apply {
                // The caller must read this key as a LocationItem JSON string and parse it back.
                putExtra("CURRENT_LOCATION", data)
            }

            // 设置 Activity 的结果并结束当前 Activity
            activity.setResult(Activity.RESULT_OK, intent)
            // Runs after setResult and before finish, so every returned item is also added to
            // history.
            LocationHistoryManager.addHistory(locationItem)
            activity.finish()
        }
    }
}
