/*
 * Stores the value of the selected ApiFieldItemModel as the activity's pageValue; a null list or
 * value becomes the text "null" through the template.
 */
package app.feedback

import android.view.View
import android.widget.AdapterView
import com.zensarel.hlg.model.openApi.team.ApiFieldItemModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ApiFieldTypeSpinnerListener(
    private val activity: FeedBackActivity,
    private val list: List<ApiFieldItemModel>?
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.pageValue = ("${list?.get(position)?.value}")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
