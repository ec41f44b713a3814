/*
 * Sets the swipe layout's refreshing state when run; the layout is looked up by id at run time,
 * not at construction.
 */
package app.setting.configlist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds

internal class RefreshRunnable constructor(
    private val owner: LoadingStateObserver,
    private val isRefreshing: Boolean
) : Runnable {

    override fun run() {
        val layout = owner.activity.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        layout.isRefreshing = isRefreshing
    }

}
