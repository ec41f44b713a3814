/*
 * Handles the selection of a sticker, which may be null. It records the sticker and hands it to
 * the navigator as the result for the host activity. It then sends a click event with the
 * sticker's name, its type as mapped by FeedReporter, and the navigator's keyword when one is set.
 */
package app.tagsearch.location

import android.os.Bundle
import app.tagsearch.TagSearchNavigator
import app.media.TagStickerTracker
import app.event.EventTracker
import app.feed.report.FeedReporter
import com.zensarel.hlg.model.tagsearch.TagSticker

class StickerSelectHandler(val fragment: TagSearchResultLocationFragment) : Function1<TagSticker?, Unit> {
    override fun invoke(sticker: TagSticker?) {
        TagStickerTracker.record(sticker)
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), sticker)
        val tagType = FeedReporter.toTargetTypeName(sticker?.type)
        val params = Bundle()
        params.putString("tag_name", sticker?.name)
        params.putString("tag_type", tagType)
        TagSearchNavigator.keyword?.let {
            params.putString("creation_id", TagSearchNavigator.keyword)
        }
        EventTracker.trackClick("TAG_SELECT_DONE","2130010",params)
    }
}
