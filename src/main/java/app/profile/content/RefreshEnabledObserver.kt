/*
 * Stores each emitted loading value in loadingFlag, then enables the swipe refresh layout only
 * when hasMoreFlag is set and loadingFlag is clear.
 */
package app.profile.content

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import kotlin.jvm.internal.Ref

// Pull-to-refresh is only enabled while hasMoreFlag is set and loadingFlag is not
class RefreshEnabledObserver(
    private val profileFragment: ProfileFragment,
    private val loadingFlag: Ref.BooleanRef,
    private val hasMoreFlag: Ref.BooleanRef
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        // Writing element rather than replacing the holder makes the value visible to every holder
        // of the same Ref.
        loadingFlag.element = t
        // The nullable cast yields null when the fragment has no view, so the enable update is
        // skipped; a view of another type still throws.
        val refresh: SwipeRefreshLayout? =
            profileFragment.view?.findViewById<View>(ViewIds.refreshLayout) as SwipeRefreshLayout?
        refresh?.setEnabled(hasMoreFlag.element && !loadingFlag.element)
    }
}
