/*
 * Handles touches on the filter preview. Swipes move the filter gallery to the next or previous
 * filter. On press, the current filter index is saved in the shared Ref and the main image is
 * reloaded. On release, the main image is loaded again only if the saved index is above 0.
 */
package app.ui.publish.imageedit

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.flutter.channel.ViewIds
import app.ui.base.gesture.GestureTouchListener
import com.zensarel.hlg.ui.components.publish.FilterGalleryView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlin.jvm.internal.Ref

@SuppressLint("ClickableViewAccessibility")
class FilterGestureTouchListener(
    val editorActivity: ImageEditorActivity,
    val filterIndex: Ref.IntRef,
    context: Context
) :
    GestureTouchListener(context) {
    override fun onTouchDown(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // A null LiveData value counts as index 0, so the release then skips loadMainImage.
            filterIndex.element = editorActivity.viewModel.filterIndexLiveData.value ?: 0
            editorActivity.reloadMainImage()
        }
    }

    override fun onSwipeNext() {
        editorActivity.findViewById<FilterGalleryView>(ViewIds.filterGalleryView).selectNext()
    }

    override fun onSwipePrevious() {
        editorActivity.findViewById<FilterGalleryView>(ViewIds.filterGalleryView).selectPrevious()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            // The check uses the index saved at press time, not the index current at release.
            if (filterIndex.element > 0) {
                editorActivity.loadMainImage()
            }
        }
        // Every event still goes to the base listener, so swipe detection sees the whole gesture.
        return super.onTouch(v, event)
    }

}
