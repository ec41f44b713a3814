/*
 * Renders a hashtag detail into the hashtag screen: the description, member count, avatar strip
 * and a theme-colored gradient header. It then opens any chat data already in the shared store for
 * this hashtag. When the detail has a chat id, it also dispatches a new chat record to that store.
 * Views are looked up by id on every change, so the activity's layout must already be set.
 */
package app.hashtag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import app.base.event.EventBus
import app.base.event.model.HashTagChatEvent
import app.media.store.state.AppState
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.ui.components.detail.ExpandableTextView
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * HashTag detail observer
 */
class HashTagDetailObserver(val activity: HashTagActivity) : Observer<HashTagDetail> {
    override fun onChanged(t: HashTagDetail) {
        if (t.description.isNotBlank()) {
            activity.findViewById<ExpandableTextView>(R.id.desc).maxLines = 2
            // Newlines are removed, so a multi-line description is shown as one run of text within
            // the two-line limit.
            activity.findViewById<ExpandableTextView>(R.id.desc).setFullOriginalText(
                t.description.replace("\n", "")
            )
            activity.findViewById<ExpandableTextView>(R.id.desc).visibility = View.VISIBLE
        } else {
            activity.findViewById<ExpandableTextView>(R.id.desc).visibility = View.GONE
        }
        activity.findViewById<AppCompatTextView>(R.id.memberNum).text = t.memberNum
        activity.findViewById<EpoxyRecyclerView>(R.id.memberList)
            .withModels(AvatarListBuilder(t))
        // Suppressing layout freezes the strip: RecyclerView stops laying it out and scrolling it
        // until it is unsuppressed.
        activity.findViewById<EpoxyRecyclerView>(R.id.memberList).suppressLayout(true)

        //setup gradient bg
        val hexColor = t.themeColor
        val drawable = GradientDrawable()
        // Alpha 179 of 255 is about 70% opacity at the top, fading to fully transparent at the
        // bottom; parseColor throws IllegalArgumentException if themeColor is not a color string
        // it accepts.
        val topColor = ColorUtils.setAlphaComponent(Color.parseColor(hexColor), 179)
        val bottomColor =
            ColorUtils.setAlphaComponent(Color.parseColor(hexColor), 0)
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        drawable.colors = intArrayOf(topColor, bottomColor)
        activity.findViewById<View>(R.id.gradientChatBg).background = drawable
        activity.findViewById<View>(R.id.groupHeadGradient).background = drawable

        // Reads the store's current state directly, so chat data stored earlier is shown at once;
        // the cast requires the state to be an AppState.
        val chatDataResult =
            (EventBus.AppHolder.store().state as AppState)
                .chatDataResult
        if (chatDataResult != null &&
            chatDataResult.chatDataMap != null &&
            chatDataResult.chatDataMap[activity.viewModel.hashTagId] != null
        ) {
            activity.openChatData(chatDataResult.chatDataMap[activity.viewModel.hashTagId]!!)
        }
        // The chat id's value is unused; only its presence triggers the dispatch.
        t.chatId?.let { threadId ->
            val chatData =
                HashTagChatData(
                    activity.viewModel.hashTagId,
                    // The unread count (not the chat id): none until the chat link reports some.
                    "0",
                    10,
                    false,
                    emptyList()
                )
            EventBus.AppHolder.store()
                .dispatch(HashTagChatEvent(chatData))
        }
    }
}
