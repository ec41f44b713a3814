package app.client.core.ui.hashtag

import android.app.Activity
import android.view.View

/**
 * Back button of the hashtag list: same as the system back.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
