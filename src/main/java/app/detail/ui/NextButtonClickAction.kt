/*
 * Handles a tap on the next button. If the shared model has a current feed, it packs that feed's
 * ids, types and viewing context into a Bundle and tracks a NEXT_BUTTON click. It then asks the
 * fragment to show a no-more message or scroll on, and passes the nextLayout to
 * TouchOutsideHelper.
 */
package app.detail.ui

import android.os.Bundle
import app.event.EventTracker
import app.flutter.channel.touch.TouchOutsideHelper
import app.detail.feedType
import app.detail.serverId
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.detail.DetailFragment

class NextButtonClickAction(private val this_: DetailFragment) : Function0<Unit> {
    override fun invoke() {
        this_.sharedViewModel.currentFeed?.let {
            val bundle = Bundle()
            bundle.putString("work_id", it.itemId)
            bundle.putInt("work_type", it.itemMedia)
            bundle.putString("author_id", it.author.userId)
            // Hashtag and class fields may be null, and putString then stores null under that key.
            bundle.putString("hashtag_id", it.hashTag?.id)
            bundle.putString("hashtag_name", it.hashTag?.name)
            bundle.putString("class_id", it.itemClassDto?.classId)
            bundle.putString("class_name", it.itemClassDto?.className)
            bundle.putInt("author_relation", it.author.followStatus)
            bundle.putString(
                "server_id",
                this_.sharedViewModel.sourceViewModel()?.serverId()?.value ?: ""
            )
            bundle.putString(
                "enter_type",
                if (this_.sharedViewModel.isClickEnter()) "click" else "roll"
            )
            bundle.putBoolean(
                "is_comment_click",
                this_.sharedViewModel.isCommentClick
            )
            bundle.putBoolean(
                "is_complete",
                this_.sharedViewModel.completeMap()[it.itemId] ?: false
            )
            bundle.putString(
                "page_source", this_.sharedViewModel.pageSource
            )
            bundle.putString(
                "feed_type", when (this_.sharedViewModel.sourceViewModel()?.feedType()?.value) {
                    1 -> "single"
                    else -> "double"
                }
            )
            EventTracker.trackClick("NEXT_BUTTON", "2230253", bundle)
        }
        // Runs whether or not there was a current feed, so a null feed skips only the tracking
        // event.
        this_.showToastOrScrollNext(this_.getString(R.string.detail_no_more))
        // requireNotNull throws with the message findViewById(nextLayout) if the view has no
        // nextLayout.
        TouchOutsideHelper.handle(
            this_.requireActivity(),
            requireNotNull(
                this_.requireView().findViewById<NextLayout>(R.id.nextLayout)
            ) { "findViewById(nextLayout)" })
    }
}
