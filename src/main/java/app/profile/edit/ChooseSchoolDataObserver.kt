/*
 * Pushes the view model's current school list into the activity's controller each time the
 * observed school list changes.
 */
package app.profile.edit

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校列表数据观察者
 */
internal class ChooseSchoolDataObserver(
    private val activity: ChooseSchoolActivity
) : Observer<List<String>> {
    override fun onChanged(it: List<String>?) {
       activity.controller.setData(activity.viewModel.schools.value)
    }
}
