/*
 * Handles a chosen tag sticker. It records the sticker, passes it to the navigator for the
 * activity, and then sends a click event. The event carries the sticker's name, its type name and,
 * when one is set, the navigator's keyword. A null sticker is still passed to each call, and its
 * name is stored as null.
 */
package app.tagsearch.all

import android.os.Bundle
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.media.TagStickerTracker
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.model.tagsearch.TagSticker

class TagStickerSelectListener(
    private val fragment: TagSearchResultAllFragment
) : Function1<TagSticker?, Unit> {
    override fun invoke(sticker: TagSticker?) {
        TagStickerTracker.record(sticker)
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), sticker)
        val name = FeedReporter.toTargetTypeName(sticker?.type)
        val p = Bundle().apply {
            putString("tag_name", sticker?.name)
            putString("tag_type", name)
            if (TagSearchNavigator.keyword != null) {
                putString("creation_id", TagSearchNavigator.keyword)
            }
        }
        EventTracker.trackClick("TAG_SELECT_DONE", "2130010", p)
    }
}
