/*
 * Shows a profile header and observes a FeedDetailViewModel that it shares with its activity. Once
 * the view exists, it watches pageIndex through ProfileRefreshObserver. observeData, reachable
 * from outside through the companion, subscribes ProfileFeedObserver to the current tab's
 * currentItemId.
 */
package com.zensarel.hlg.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.detail.FeedDetailViewModel
import app.detail.ui.ProfileFeedObserver
import app.detail.ui.ProfileRefreshObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

@Route(path = "/app/detail/profile/wrapper")
class DetailProfileWrapperFragment : Fragment() {
    /**
     * activityViewModels scopes the model to the host activity, so other fragments of that
     * activity share the same pageIndex and tabs.
     */
    val viewModel by activityViewModels<FeedDetailViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_profile_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pageIndex.observe(viewLifecycleOwner, ProfileRefreshObserver<Any>(this))
    }

    /**
     * Because this uses viewLifecycleOwner, it may be called only while the view exists. If
     * getCurrentTab returns null, nothing is observed.
     */
    fun observeData() {
        viewModel.getCurrentTab()?.run {
            // this@DetailProfileWrapperFragment is needed because, inside run, this refers to the
            // tab.
            currentItemId.observe(viewLifecycleOwner, ProfileFeedObserver<String>(this@DetailProfileWrapperFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun observeStateOf(fragment: DetailProfileWrapperFragment) = fragment.observeData()

        fun viewModelOf(fragment: DetailProfileWrapperFragment) = fragment.viewModel
    }
}
