/*
 * Handles a picked tag sticker. It records the sticker with TagStickerTracker, hands it to
 * TagSearchNavigator as the result for the host activity, and then reports a TAG_SELECT_DONE click
 * event. requireActivity means this must only be invoked while the fragment is attached.
 */
package tagsearch.fragment

import android.os.Bundle
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.hashtag.TagSearchHashTagFragment

/**
 * 选中标签贴纸后的回调
 */
class TagStickerSelectListener(private val fragment: TagSearchHashTagFragment) : (TagSticker) -> Unit {
    override fun invoke(it: TagSticker) {
        TagStickerTracker.record(it)
        
        // 选中该标签
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), it)
        
        // 埋点上报
        val targetTypeStr = FeedReporter.toTargetTypeName(it.type)
        
        // The bundle carries the sticker name and its type converted to a name by FeedReporter.
        // creation_id is added only when TagSearchNavigator.keyword is not null.
        EventTracker.trackClick(
            action = "TAG_SELECT_DONE",
            eventId = "2130010",
            bundle = Bundle().apply {
                putString("tag_name", it.name)
                putString("tag_type", targetTypeStr)
                if (TagSearchNavigator.keyword != null) {
                    putString("creation_id", TagSearchNavigator.keyword)
                }
            }
        )
    }

}
