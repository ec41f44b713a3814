/*
 * Tracks the collapsing app bar: each offset change stores whether the bar is fully expanded in
 * the shared boolean reference and puts any collapsed offset into the activity's view model. It
 * also fades three header views by how far the bar has scrolled.
 */
package app.poi.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.appbar.AppBarLayout
import app.flutter.channel.ViewIds
import kotlin.jvm.internal.Ref

class AppBarOffsetListener(
    private val activity: com.zensarel.hlg.ui.poi.PoiActivity,
    private val expandedRef: Ref.BooleanRef
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        expandedRef.element = verticalOffset >= 0
        if (!expandedRef.element) {
            activity.viewModel.scrollOffset.value = verticalOffset
        }
        // Offsets run from 0 down to minus totalScrollRange, so a range of 200 and an offset of
        // -50 give an alpha of 0.25.
        val percent = Math.abs(1f * verticalOffset) / appBarLayout.totalScrollRange
        listOf(
            activity.findViewById<View>(ViewIds.locationHeadBg),
            activity.findViewById<AppCompatTextView>(ViewIds.headlocationHot),
            activity.findViewById<AppCompatTextView>(ViewIds.headlocationName)
        ).forEach { it.alpha = percent }
    }
}
