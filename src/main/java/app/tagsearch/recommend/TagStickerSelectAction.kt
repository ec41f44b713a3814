/*
 * Handles a chosen tag sticker: it records the sticker with TagStickerTracker, hands it to
 * TagSearchNavigator as the result for the host activity, then sends a TAG_SELECT_DONE click event
 * carrying the tag's name and type name. A null sticker is passed on as is, giving a null tag name
 * in the event.
 */
package app.tagsearch.recommend

import android.os.Bundle
import app.media.TagStickerTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchNavigator
import app.event.EventTracker
import com.zensarel.hlg.model.tagsearch.TagSticker

class TagStickerSelectAction(private val fragment: TagSearchRecommendFragment) :
    (TagSticker?) -> Unit {
    override fun invoke(sticker: TagSticker?) {
        TagStickerTracker.record(sticker)
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), sticker)
        // Tracking
        val targetType = FeedReporter.toTargetTypeName(sticker?.type)
        EventTracker.trackClick(
            "TAG_SELECT_DONE", "2130010", Bundle().apply {
                putString("tag_name", sticker?.name)
                putString("tag_type", targetType)
                // creation_id is added only when a keyword exists; otherwise the key is absent
                // from the bundle rather than set to null.
                if (TagSearchNavigator.keyword != null) {
                    putString("creation_id", TagSearchNavigator.keyword)
                }
            }
        )
    }
}
