/*
 * Handles a chosen tag sticker. It records the sticker and hands it to the navigator as the
 * activity's result, then logs a click event carrying the tag's name and type.
 */
package app.tagsearch.goods.callback

import android.os.Bundle
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.goods.TagSearchResultGoodsFragment

/**
 * TagStickerSelectHandler
 *
 * 标签选中事件处理
 */
class TagStickerSelectHandler(private val fragment: TagSearchResultGoodsFragment) : (TagSticker?) -> Unit {
    override fun invoke(tagSticker: TagSticker?) {
        TagStickerTracker.record(tagSticker)
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), tagSticker)
        
        // A null sticker still reaches the tracker, the navigator and the event, with its name and
        // type derived from null.
        val tagType = FeedReporter.toTargetTypeName(tagSticker?.type)
        val bundle = Bundle()
        bundle.putString("tag_name", tagSticker?.name)
        bundle.putString("tag_type", tagType)
        // creation_id is added only when the navigator holds a keyword.
        if (TagSearchNavigator.keyword != null) {
            bundle.putString("creation_id", TagSearchNavigator.keyword)
        }
        EventTracker.trackClick("TAG_SELECT_DONE", "2130010", bundle)
    }
}
