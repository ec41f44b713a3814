package app.garnebex

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A page's alpha is set to 0 while it is more than one page off-screen.
 */
object DepthPageTransformer : ViewPager.PageTransformer {
    /**
     * Position is the page's offset from the current page. With width 1000 and position 0.25,
     * translationX is -250.
     */
    override fun transformPage(view: View, position: Float) {
        view.alpha = 1f
        if (position < -1) { // [-Infinity,-1) This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 0) { // [-1,0] Use the default slide transition when moving to the left page
            view.translationX = 0f
        } else if (position <= 1) { // (0,1]
            // Counteract the default slide transition
            view.translationX = view.width * -position
        } else { // (1,+Infinity] This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
}
