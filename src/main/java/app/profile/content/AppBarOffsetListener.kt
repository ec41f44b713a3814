/*
 * Reacts to app-bar scrolling by updating a shared expanded flag, storing the offset while
 * collapsed, and toggling the refresh layout.
 */
package app.profile.content

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import kotlin.jvm.internal.Ref

class AppBarOffsetListener(
    private val fragment: ProfileFragment,
    private val appBarExpanded: Ref.BooleanRef,
    private val appBarInitiallyExpanded: Ref.BooleanRef
) : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // An offset of 0 counts as expanded, while any negative value, such as -120, counts as
            // collapsed and is stored.
            appBarExpanded.element = verticalOffset >= 0
            if (!appBarExpanded.element) {
                fragment.relationViewModel.scrollOffset.value = verticalOffset
            }
            val swipeRefresh = fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            // Refresh is enabled only when expanded and the initial flag is false, and this step
            // is skipped when the fragment has no view.
            swipeRefresh?.isEnabled = appBarExpanded.element && !appBarInitiallyExpanded.element
        }
    }
