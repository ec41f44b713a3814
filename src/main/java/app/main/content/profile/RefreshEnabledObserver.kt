/*
 * Enables pull-to-refresh only when data exists and no load is running, and records the loading
 * state in a Ref shared with other code.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import kotlin.jvm.internal.Ref

class RefreshEnabledObserver<T>(
    private val profileFragment: ProfileFragment,
    private val loadingRef: Ref.BooleanRef,
    private val hasDataRef: Ref.BooleanRef
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Stored first, so code holding the same Ref reads the new state; loading true disables
        // refresh even when hasDataRef is true.
        loadingRef.element = value
        // view is null once the fragment's view is gone, and then only the Ref is updated.
        profileFragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.apply {
            isEnabled = hasDataRef.element && !loadingRef.element
        }
    }
}
