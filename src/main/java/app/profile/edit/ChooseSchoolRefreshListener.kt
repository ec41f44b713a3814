/*
 * On pull-to-refresh, reruns the search with the current search text and 1 as first argument;
 * nothing is requested while the text is null.
 */
package app.profile.edit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校下拉刷新监听器
 */
internal class ChooseSchoolRefreshListener(
    private val activity: ChooseSchoolActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.searchText.value?.let {
            activity.viewModel.search( 1,  it)
        }
    }
}
