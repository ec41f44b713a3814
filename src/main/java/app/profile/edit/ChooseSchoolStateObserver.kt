/*
 * Maps each list state to one of three views: the school recycler view, the network error view or
 * the empty-state layout. Each branch sets all three, so one stays visible, except an error while
 * schools are already loaded, which keeps the list and only shows a loading-failed toast. A null
 * state or any other state leaves the views unchanged.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校状态观察者
 */
internal class ChooseSchoolStateObserver(
    private val activity: ChooseSchoolActivity
) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState?) {
        when (state) {
            FeedListState.NORMAL -> {
                activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                activity.findViewById<EpoxyRecyclerView>(R.id.chooseSchoolRecyclerView).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.emptyImage).visibility = View.GONE
            }
            FeedListState.EMPTY -> {
                activity.findViewById<EpoxyRecyclerView>(R.id.chooseSchoolRecyclerView).visibility = View.GONE
                activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.emptyImage).visibility = View.VISIBLE
            }
            FeedListState.ERROR -> {
                // Example: if the first load fails, schools is null or empty and the error view
                // replaces the list; if a load fails while 20 schools are shown, they stay visible
                // and only the toast appears.
                if (activity.viewModel.schools.value.isNullOrEmpty()) {
                    activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                    activity.findViewById<EpoxyRecyclerView>(R.id.chooseSchoolRecyclerView).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.emptyImage).visibility = View.GONE
                } else {
                    val toast = Toast.makeText(
                        activity,
                        R.string.loading_failed,
                        Toast.LENGTH_SHORT
                    )
                    ToastUtils.show(toast)
                }
            }
            else -> {
            }
        }
    }
}
