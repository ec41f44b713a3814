package app.relation.fans

import android.os.Bundle
import app.api.FollowListService
import app.event.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route

/** The users the page's user follows; each row can be followed or unfollowed like the fans list. */
@Route(path = "/app/relation/followed")
class RelationFollowedFragment : FansFollowsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.requester = {
            FollowListService.service.fetchFollowList(tabsViewModel.listState.value.toString(),
                viewModel.pageSize, viewModel.cursor)
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("FOLLOW_LIST", "2409821")
    }
}
