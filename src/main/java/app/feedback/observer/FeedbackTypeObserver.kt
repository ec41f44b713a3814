/*
 * Fills the type spinner with only the types whose name equals the setting_feedback string, passes
 * each match's id to setModule, and installs an AboutViewModel built from the matching id and
 * title lists as the spinner's selection listener.
 */
package app.feedback.observer

import android.graphics.Color
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.openApi.team.TypeModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class FeedbackTypeObserver(val activity: FeedBackActivity) : Observer<List<TypeModel>?> {
    override fun onChanged(data: List<TypeModel>?) {
        if (data != null) {
            val list = ArrayList<String>()
            val titlelist = ArrayList<String>()
            data.forEach {
                if ("${it.name}" == activity.getString(R.string.setting_feedback)) {
                    // Each match is inserted at index 0, so with several matches the last one ends
                    // up first in the spinner; setModule also runs once per match, leaving the
                    // last match's id. With no match the spinner has no entries.
                    list.add(0, "${it.id}")
                    titlelist.add(0, "${it.name}")
                    activity.setModule("${it.id}")
                }
            }
            val adapterType: ArrayAdapter<String> =
                ArrayAdapter(
                    activity, R.layout.simple_spinner_item, titlelist
                )
            adapterType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            activity.findViewById<AppCompatSpinner>(R.id.editType)
                .setBackgroundColor(Color.TRANSPARENT)
            activity.findViewById<AppCompatSpinner>(R.id.editType).adapter = adapterType
            /*设置选择监听*/activity.findViewById<AppCompatSpinner>(R.id.editType).onItemSelectedListener =
                AboutViewModel(list, titlelist, this)
        }
    }
}
