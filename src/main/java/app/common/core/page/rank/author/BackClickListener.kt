package app.common.core.page.rank.author

import android.app.Activity
import android.view.View

/**
 * Back button of the author ranking: same as the system back.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
