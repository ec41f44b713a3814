/*
 * One shared instance serves every search bar; each click logs an event, then navigates to the
 * search route with empty content text.
 */
package app.discovery.ui

import android.view.View
import app.event.EventTracker
import com.alibaba.android.arouter.launcher.ARouter

object SearchBarClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackEvent("SEARCH_BAR", "2129480", null)
        ARouter.getInstance().build("/app/search").withString("content", "").navigation()
    }
}
