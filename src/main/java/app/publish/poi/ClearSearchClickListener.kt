/*
 * Click handler that empties the search field found by id in the activity, which also fires that
 * field's text watchers.
 */
package app.publish.poi

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

/** 清除输入文本（搜索框） */
class ClearSearchClickListener(private val activity: LocationAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<AppCompatEditText>(ViewIds.hashTagSearchEditText).setText("")
    }
}
