package app.detail.image

import android.view.MotionEvent
import app.detail.fragment.ImageDetailFragment

class ImageTapHandler(val fragment: ImageDetailFragment) : (MotionEvent) -> Unit {
    override fun invoke(it: MotionEvent) {
        val currentTime = System.currentTimeMillis()
        // Two touches within 300 ms are handled as a double tap
        if (currentTime <= fragment.lastClickTime + 300) {
            fragment.startChargeAnimation(it)
        }
        // Updated on every touch, so each touch is compared with the one just before it.
        fragment.lastClickTime = currentTime
    }
}
