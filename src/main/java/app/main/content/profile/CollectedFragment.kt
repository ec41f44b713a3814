/*
 * Shows the collected items of a profile as a paged feed, reusing the profile feed base class.
 * onCreate gives the shared view model a page request before any page can be loaded. onViewCreated
 * sets the empty-state layout into the stub before the base class sets up the view.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import app.flutter.channel.ViewIds
import app.api.CollectListApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

@Route(path = "/app/main/content/profile/collected")
class CollectedFragment :  ProfileFeedBaseFragment() {
    override val routePath: String get() = "/app/main/content/profile/collected"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cursor sits inside the lambda, so it is read each time a page is requested, not
        // once here.
        viewModel.feedRequester = {
            CollectListApi.provider.getApi().getCollectList(getUserId2(), viewModel.pageSize, viewModel.cursor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout resource must be set before inflate(); after inflation the stub leaves the
        // view tree and cannot be inflated again.
        requireView().findViewById<ViewStub>(ViewIds.emptyImageStub).layoutResource =
            R.layout.empty_self_collect_layout
        requireView().findViewById<ViewStub>(ViewIds.emptyImageStub).inflate()
        // The base class runs only after the empty layout is already in the view tree.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
