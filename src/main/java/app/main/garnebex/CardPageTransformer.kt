package app.main.garnebex

import android.view.View
import androidx.viewpager.widget.ViewPager

// Keeps incoming pages stacked under the current one; pages out of range are hidden.
internal object CardPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.alpha = 1f
        when {
            position < -1 -> view.alpha = 0f
            position <= 0 -> view.translationX = 0f
            // At 0.5 on a 1080px page, translationX is -540, cancelling the scroll so the page
            // stays put.
            position <= 1 -> view.translationX = -position * view.width
            else -> view.alpha = 0f
        }
    }
}
