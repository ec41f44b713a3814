/*
 * Fans tab of the shared fans/follows screen: it points the inherited view model's requester at
 * the fans-list endpoint and records a page view on each resume.
 */
package app.relation.fans

import android.os.Bundle
import app.api.FansApi
import app.event.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/relation/fansfollows/fans")
class FansFragment : FansFollowsFragment() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda reads pageSize and cursor each time it runs, so every request carries the
        // cursor stored by the previous page.
        viewModel.requester = {
            FansApi.getApi().getFansList(tabsViewModel.listState.value.toString(),
                viewModel.pageSize,viewModel.cursor)
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("FANS_LIST","2409822")
    }
}
