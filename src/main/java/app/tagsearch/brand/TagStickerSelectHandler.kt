/*
 * Handles the user picking a sticker by recording it, handing it to the navigator as the
 * activity's search result, and logging a click event that describes the choice.
 */
package app.tagsearch.brand

import android.os.Bundle
import app.media.TagStickerTracker
import app.tagsearch.TagSearchNavigator
import app.feed.report.FeedReporter
import app.event.EventTracker
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class TagStickerSelectHandler(private val fragment: TagSearchResultBrandFragment) : (TagSticker?) -> Unit {
    override fun invoke(sticker: TagSticker?) {
        TagStickerTracker.record(sticker)
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), sticker)
        
        val eventType = FeedReporter.toTargetTypeName(sticker?.type)
        // With a null sticker, the name is null and the type is whatever FeedReporter returns for
        // a null type.
        val params = Bundle().apply {
            putString("tag_name", sticker?.name)
            putString("tag_type", eventType)
            // creation_id is added only while the navigator holds a keyword.
            TagSearchNavigator.keyword?.let { putString("creation_id", it) }
        }
        EventTracker.trackClick("TAG_SELECT_DONE", "2130010", params)
    }
}
