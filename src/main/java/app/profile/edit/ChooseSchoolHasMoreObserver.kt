/*
 * Forwards each observed has-more flag to the activity's controller.
 */
package app.profile.edit

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校是否可以加载更多观察者
 */
internal class ChooseSchoolHasMoreObserver(
    private val activity: ChooseSchoolActivity
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        // A null value throws NullPointerException at the !! assertion.
        activity.controller.setHasMore(it!!)
    }
}
