/*
 * Touch listener for the filter gallery: swipes move the gallery selection forward or back. A
 * press stores the current filter index in an IntRef supplied by the caller and reloads the main
 * image. On release, the listener reads that same IntRef and loads the main image only if the
 * stored index is above zero.
 */
package app.publish.image.actions

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.ui.base.gesture.GestureTouchListener
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.FilterGalleryView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlin.jvm.internal.Ref

class FilterGalleryTouchListener(
        private val activity: ImageEditorActivity,
        private val savedProgress: Ref.IntRef,
        context: Context
) : GestureTouchListener(context) {
    override fun onTouchDown(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // A null LiveData value is stored as 0, so the load on release is skipped.
            savedProgress.element = activity.viewModel.filterIndexLiveData.value ?: 0
            activity.reloadMainImage()
        }
    }

    override fun onSwipeNext() {
        activity.findViewById<FilterGalleryView>(ViewIds.filterGalleryView).selectNext()
    }

    override fun onSwipePrevious() {
        activity.findViewById<FilterGalleryView>(ViewIds.filterGalleryView).selectPrevious()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val progress = savedProgress.element
            if (progress > 0) {
                activity.loadMainImage()
            }
        }
        // The event always goes on to the base listener, which still gets to detect swipes after
        // the release check.
        return super.onTouch(v, event)
    }
}
