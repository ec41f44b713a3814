package app.client.core.ui.relation

import android.app.Activity
import android.view.View

/**
 * Back button of the liked list: same as the system back.
 */
class LikedBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
