package app.detail.ui

import android.os.Bundle
import app.event.EventTracker
import app.util.ViewFeedback
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.detail.DetailFragment

class NextButtonClickAction(private val this_: DetailFragment) : Function0<Unit> {
    override fun invoke() {
        // Tracking runs only when a current feed exists; the toast and feedback below always run.
        DetailFragment.detailViewModelOf(this_).currentFeed?.let {
            val bundle = Bundle()
            bundle.putString("work_id", it.itemId)
            bundle.putInt("work_type", it.itemMedia)
            bundle.putString("author_id", it.author.userId)
            // Absent hashtag or class details are stored as null values in the bundle.
            bundle.putString("hashtag_id", it.hashTagDetail?.hashTagId)
            bundle.putString("hashtag_name", it.hashTagDetail?.hashTagName)
            bundle.putString("class_id", it.itemClassDto?.classId)
            bundle.putString("class_name", it.itemClassDto?.className)
            bundle.putInt("author_relation", it.author.followStatus)
            // Falls back to an empty string when there is no feed list view model or server id.
            bundle.putString(
                "server_id",
                DetailFragment.detailViewModelOf(this_).feedListViewModel?.serverId?.value ?: ""
            )
            bundle.putString(
                "enter_type",
                if (DetailFragment.detailViewModelOf(this_).isClickEnter) "click" else "roll"
            )
            bundle.putBoolean(
                "is_comment_click",
                DetailFragment.detailViewModelOf(this_).isCommentClick
            )
            // Items missing from completeMap count as not complete.
            bundle.putBoolean(
                "is_complete",
                DetailFragment.detailViewModelOf(this_).completeMap[it.itemId] ?: false
            )
            bundle.putString(
                "page_source", DetailFragment.detailViewModelOf(
                    this_
                ).pageSource
            )
            // Feed type 1 maps to "single"; any other value, including null, maps to "double".
            bundle.putString(
                "feed_type", when (DetailFragment.detailViewModelOf(
                    this_
                ).feedListViewModel?.feedType?.value) {
                    1 -> "single"
                    else -> "double"
                }
            )
            EventTracker.trackClick("NEXT_BUTTON", "2230253", bundle)
        }
        // requireView throws without a view, and requireNotNull throws with the given message if
        // nextLayout is missing.
        this_.showToastFor(this_.getString(R.string.detail_no_more))
        ViewFeedback.play(
            this_.requireContext(),
            requireNotNull(
                this_.requireView().findViewById<NextLayout>(R.id.nextLayout)
            ) { "findViewById(nextLayout)" })
    }
}
