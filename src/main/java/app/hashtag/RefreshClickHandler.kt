/*
 * Click handler that reloads the hashtag list with request mode 1, same as swipe-to-refresh.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class RefreshClickHandler(private val activity: HashTagListActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.requestHashTagList(1, activity.currentUserId)
    }
}
