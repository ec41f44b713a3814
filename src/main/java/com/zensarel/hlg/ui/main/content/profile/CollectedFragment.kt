/*
 * Shows the collected feed list on the profile page. Loading starts once in onCreate through the
 * inherited viewModel. When the view is built, the empty-state ViewStub gets the collected layout
 * and is inflated. Then viewModel.collectedFeeds is observed so CollectedFeedObserver gets each
 * update.
 */
package com.zensarel.hlg.ui.main.content.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import app.profile.content.CollectedFeedObserver
import app.profile.content.CollectedListCoroutine

// 收藏Fragment
@Route(path = "/app/main/content/profile/collected")
class CollectedFragment : ProfileFeedBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadCollectedList(CollectedListCoroutine(this, null))
    }

    override fun getPagePath(): String {
        return "/app/main/content/profile/collected"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must be set before inflate(), and a ViewStub can be inflated only once per
        // view.
        requireView().findViewById<ViewStub>(R.id.emptyImageStub).layoutResource =R.layout.page_empty_collected
        requireView().findViewById<ViewStub>(R.id.emptyImageStub).inflate()

        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again if the view is recreated.
        viewModel.collectedFeeds.observe(viewLifecycleOwner, CollectedFeedObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object
}
