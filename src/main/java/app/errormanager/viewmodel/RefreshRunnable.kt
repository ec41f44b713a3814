/*
 * When run, finds the activity's refresh layout at that moment and sets its spinner to the
 * captured flag.
 */
package app.errormanager.viewmodel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.R

class RefreshRunnable(val owner: LoadingObserver<*>, val refreshing : Boolean) : Runnable
{
    override fun run() {
        val mRefreshLayout =
            owner.activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        mRefreshLayout.isRefreshing = refreshing
    }

}
