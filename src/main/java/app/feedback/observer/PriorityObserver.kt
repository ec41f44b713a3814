/*
 * Builds parallel id and name lists from the priority data, shows the names in the priorities
 * spinner, preselects the last entry, then attaches a listener that maps the chosen position back
 * to its id.
 */
package app.feedback.observer

import android.graphics.Color
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.openApi.team.PriorityModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class PriorityObserver(val activity: FeedBackActivity) : Observer<List<PriorityModel>?> {
    override fun onChanged(data: List<PriorityModel>?) {
        // A null update leaves the spinner as it was.
        if (data != null) {
            val list = mutableListOf<String>()
            val titlelist = mutableListOf<String>()
            data.forEach {
                // Index i of list and titlelist describe the same priority, which the selection
                // listener relies on.
                list.add("${it.id}")
                titlelist.add("${it.name}")
            }
            //设置adapter
            val adapterType: ArrayAdapter<String> =
                ArrayAdapter(
                    activity, R.layout.simple_spinner_item, titlelist
                )
            adapterType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            activity.findViewById<AppCompatSpinner>(R.id.editpriorities)
                .setBackgroundColor(Color.TRANSPARENT)
            activity.findViewById<AppCompatSpinner>(R.id.editpriorities).adapter = adapterType
            //设置默认选择项
            activity.findViewById<AppCompatSpinner>(R.id.editpriorities)
                .setSelection(titlelist.size - 1)

            //设置选择监听
            activity.findViewById<AppCompatSpinner>(R.id.editpriorities).onItemSelectedListener =
                PriorityItemSelectedListener(list, this)
        }
    }
}
