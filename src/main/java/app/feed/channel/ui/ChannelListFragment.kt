/*
 * Hosts the channel list and ties it to two activity-scoped view models. A click on a channel asks
 * the channel feed to enter that channel. The feed's hashtag id is then mapped back to the current
 * channel. Each change of current channel updates the Epoxy controller and, when a previous
 * channel is known, logs a switch event. The list is set up on the first onResume after each view
 * creation.
 */
package app.feed.channel.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.channel.ChannelListController
import app.event.EventTracker
import app.detail.FeedDetailViewModel
import org.jetbrains.anko.dip

@Route(
    path = "/app/main/garnebex/channel"
)
class ChannelListFragment : Fragment() {

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity.
     */
    private val viewModel by activityViewModels<DetailShareViewModel>()
    private val sharedViewModel by activityViewModels<FeedDetailViewModel>()
    /**
     * Setup runs only once per fragment view, on the first onResume after the view is created.
     */
    private var needsSetup = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.wiki_list_fragment_main, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Without the flag, each resume would create another controller and register another set
        // of observers.
        if (needsSetup){
            setupChannelList()
            needsSetup = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so that a recreated view, whose earlier observers ended with the old view
        // lifecycle, is set up again on the next onResume.
        needsSetup = true
        (requireView().findViewById<View>(R.id.channelList) as EpoxyRecyclerView).apply {
            isVerticalFadingEdgeEnabled = true
            requireView().findViewById<View>(R.id.channelList).setFadingEdgeLength(
                requireView().findViewById<View>(R.id.channelList).context.dip(20.5f)
            )
        }
        requireView().findViewById<View>(R.id.channelSpaceTop).setOnClickListener {
            // The !! requires spaceClickCount to already hold a value; a null value throws here.
            viewModel.spaceClickCount.value = viewModel.spaceClickCount.value!! + 1
        }
        requireView().findViewById<View>(R.id.channelSpaceRight).setOnClickListener {
            viewModel.spaceClickCount.value = viewModel.spaceClickCount.value!! + 1
        }
    }

    private fun setupChannelList() {
        // Local to this setup call and captured by the click lambda, so the debounce state belongs
        // to this controller.
        var lastClickTimestamp = 0L
        val channelListController = ChannelListController(clickListener = { hashtagDto ->
            // Ignore clicks that come within 500 ms of the previous one
            if (System.currentTimeMillis() - lastClickTimestamp < 500) {
                // Ignored clicks do not move the timestamp: after a click accepted at 1000 ms, one
                // at 1300 ms is dropped and one at 1500 ms is accepted.
                return@ChannelListController
            }

            lastClickTimestamp = System.currentTimeMillis()


            viewModel.updatePreviousChannel(viewModel.currentTag.value)
            sharedViewModel.channelFeedViewModel?.enterChannel(hashtagDto.hashTag.id)
            val hashtagListFeed =
                sharedViewModel.channelFeedViewModel?.feedList?.value
                    ?.first {
                        // first throws NoSuchElementException when the loaded feed list has no
                        // item for this hashtag; a null list makes the whole chain null instead.
                        it.hashtagId == hashtagDto.hashTag.id
                    }
            sharedViewModel.currentItem().value = hashtagListFeed?.itemId
        })

        sharedViewModel.channelFeedViewModel?.hashTagId?.observe(viewLifecycleOwner) {
            // A null hashTags value sets currentTag to null, and an id missing from the list
            // throws.
            viewModel.currentTag.value = viewModel.hashTags.value?.first { item ->
                item.hashTag.id == it
            }
        }
        viewModel.currentTag.observe(viewLifecycleOwner) {
            if (viewModel.previousChannel != null){
                val map = Bundle()
                map.putString("from_channel_id", (viewModel.previousChannel)?.hashTag?.id)
                map.putString("from_channel_name", (viewModel.previousChannel)?.name)

                map.putString("to_channel_id", it.hashTag.id)
                map.putString("to_channel_name", it.name)
                // The value is "roll" when the channel feed has flagged the switch as rolling,
                // otherwise "click".
                map.putString(
                    "switch_type", when (
                        sharedViewModel.channelFeedViewModel?.isRolling == true
                    ) {
                        true -> "roll"
                        else -> "click"
                    }
                )
                // These repeat the to_channel values, because currentTag holds the new channel
                // here.
                viewModel.currentTag.value?.let { item ->
                    map.putString("channel_id", item.hashTag.id)
                    map.putString("channel_name", item.name)
                }
                EventTracker.trackClick("CHANNEL_SWITCH", "2550057", map)
            }

            // Cleared so that a later switch is reported as "click" unless isRolling is set again
            // first.
            sharedViewModel.channelFeedViewModel?.isRolling = false
            channelListController.currentChannel = it
        }
        viewModel.hashTags.observe(viewLifecycleOwner) { list ->
            channelListController.list = list
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.channelList)
            .setController(channelListController)
    }
}
