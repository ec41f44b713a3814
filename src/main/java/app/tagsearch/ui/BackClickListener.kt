package app.tagsearch.ui

import android.view.View
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/** The back button leaves the tag search. */
class BackClickListener(private val activity: TagSearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
