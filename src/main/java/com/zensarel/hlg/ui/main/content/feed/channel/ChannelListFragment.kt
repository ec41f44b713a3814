/*
 * Shows the channel list in an EpoxyRecyclerView and keeps the selected channel in an
 * activity-scoped ChannelViewModel. onViewCreated styles the list, makes taps on the two space
 * views act as back presses, and sets needsModelBuild; the next onResume then creates a
 * ChannelListController and registers the LiveData observers. Channel clicks and the hashtag id
 * from DetailCommonViewModel's data source both end in setCurrent, while the channels and
 * currentChannel LiveData are copied into the controller.
 */
package com.zensarel.hlg.ui.main.content.feed.channel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.detail.ui.DetailCommonViewModel
import com.app.core.ui.main.content.feed.channel.ChannelViewModel
import com.zensarel.hlg.R
import common.util.display.DensityUtils

@Route(path = "/app/main/garnebex/channel")
class ChannelListFragment : Fragment() {
    private val viewModel: ChannelViewModel by activityViewModels()
    private val activityViewModel: DetailCommonViewModel by activityViewModels()
    /**
     * True while the current fragment view has no controller or observers attached yet.
     */
    private var needsModelBuild = true

    // 首次 onResume 时绑定列表控制器和数据监听
    private fun bindController() {
        // Captured by the click lambda, so each controller has its own debounce clock: clicks at
        // 1000 ms and 1400 ms keep only the first (400 is not > 500), and a click at 1600 ms is
        // accepted.
        var lastClickTime = 0L
        val controller = ChannelListController { channel ->
            // 短时间内的重复点击不处理
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500L) {
                lastClickTime = now
                viewModel.setCurrent(channel.hashTag.id, true)
            }
        }
        // When findDataSource returns null, no hashtag observer is registered and only list clicks
        // change the selection.
        activityViewModel.findDataSource()?.hashTagIdLive?.observe(viewLifecycleOwner) {
            viewModel.setCurrent(it, true)
        }
        // Observers use viewLifecycleOwner, so they are removed when this view is destroyed.
        viewModel.channels.observe(viewLifecycleOwner) {
            controller.list = it
        }
        viewModel.currentChannel.observe(viewLifecycleOwner) {
            controller.currentChannel = it
        }

        requireView().findViewById<EpoxyRecyclerView>(R.id.channelList).setController(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.app_fragment_channel_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Binding waits for onResume because requireView and viewLifecycleOwner must already
        // exist; the flag lets it run once per fragment view.
        if (needsModelBuild) {
            bindController()
            needsModelBuild = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on every new view so the next onResume binds a controller to this view.
        needsModelBuild = true
        view.findViewById<EpoxyRecyclerView>(R.id.channelList).apply {
            isVerticalFadingEdgeEnabled = true
            // The fading edge length is 20.5 dp converted to pixels for the device density.
            setFadingEdgeLength(DensityUtils.dpToPxFloat(context, 20.5f))
        }
        // 点击列表外的空白区域关闭频道列表
        view.findViewById<View>(R.id.channelSpaceTop).setOnClickListener {
            requireActivity().onBackPressed()
        }
        view.findViewById<View>(R.id.channelSpaceRight).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
