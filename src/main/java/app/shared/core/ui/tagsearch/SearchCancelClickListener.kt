package app.shared.core.ui.tagsearch

import android.view.View
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** Cancel leaves the tag search without picking a tag. */
class SearchCancelClickListener(private val activity: TagSearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
