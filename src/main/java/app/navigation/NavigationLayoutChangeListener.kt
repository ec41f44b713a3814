/*
 * Acts once: on the first layout change it removes itself and then scrolls the navigation to the
 * tab at index with no offset.
 */
package app.navigation

import android.view.View
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import kotlin.jvm.internal.Ref

class NavigationLayoutChangeListener(
    private val navigation: TopNavigation,
    private val index: Ref.IntRef
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        // Because index is a shared reference, its value is read at layout time rather than when
        // the listener was built.
        navigation.scrollToTab(index.element, index.element, 0f)
    }
}
