/*
 * Click handler for a tag sticker. It sets the sticker as the search result, using the activity of
 * the fragment held by the TagHistoryObserver, then records it in the sticker history.
 */
package app.tagsearch.recommend

import android.view.View
import app.media.TagStickerTracker
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.model.tagsearch.TagSticker

class TagStickerClickListener(private val sticker: TagSticker, private val fragment: TagHistoryObserver) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        TagSearchNavigator.setResultSticker(fragment.fragment.requireActivity(), sticker)
        TagStickerTracker.record(sticker)
    }
}
