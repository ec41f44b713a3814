/*
 * Click handler that ignores the clicked view and starts the inner re-edit flow for its activity
 * and feed in a new main-thread coroutine.
 */
package app.publish.reedit

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ReeditConfirmClick(
    private val activity: FragmentActivity,
    private val feed: Feed
)
    : (View) -> Unit {
    override fun invoke(view: View) {
        MainScope().launch {
ReeditInnerCoroutine(activity, feed)
        }
    }
}
