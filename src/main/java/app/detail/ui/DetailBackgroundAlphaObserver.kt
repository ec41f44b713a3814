/*
 * Fades the fragment's background container as the observed offset grows: alpha is 1 minus the
 * offset, so an offset of 0.3 gives an alpha of 0.7.
 */
package app.detail.ui

import android.view.View
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.DetailFragment

// === DetailBackgroundAlphaObserver ===
class DetailBackgroundAlphaObserver(private val fragment: DetailFragment) : Observer<Float> {
    override fun onChanged(offset: Float) {
        val bgView = fragment.requireView().findViewById<View>(ViewIds.backgroundContainer)
        bgView.alpha = 1 - offset
    }
}
