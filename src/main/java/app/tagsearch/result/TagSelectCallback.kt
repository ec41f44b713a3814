/*
 * Handles a chosen tag sticker: records it, hands it to the navigator as the activity's result,
 * then sends a click event carrying the tag's name and type name.
 */
package app.tagsearch.result

import androidx.core.os.bundleOf
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.media.TagStickerTracker
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.user.TagSearchResultUserFragment

class TagSelectCallback(
    private val fragment: TagSearchResultUserFragment
) : (TagSticker) -> Unit {
    override fun invoke(tagSticker: TagSticker) {
        TagStickerTracker.record(tagSticker)
        TagSearchNavigator.setResultSticker(fragment.requireActivity(), tagSticker)

        val tagType = FeedReporter.toTargetTypeName(tagSticker.type)
        EventTracker.trackClick(
            "TAG_SELECT_DONE",
            "2130010",
            bundleOf(
                "tag_name" to tagSticker.name,
                "tag_type" to tagType
            ).apply {
                // creation_id is added only when the navigator holds a keyword; otherwise the
                // bundle has just name and type.
                TagSearchNavigator.keyword?.let { putString("creation_id", it) }
            }
        )
    }
}
