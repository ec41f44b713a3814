/*
 * Applies the filter at the chosen index to the current image and displays the result. It names
 * the filter bar from the loaded filter list and makes a mutable ARGB_8888 copy of the model's
 * bitmap. In a main-thread coroutine it filters that copy unless the index is 0, then hands the
 * copy to Glide, which shows it through FilterPreviewTarget. The copy is also stored as the view
 * model's filteredBitmap straight away.
 */
package app.ui.publish.imageedit

import app.startup.FilterParamsLoader
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.publish.filter.doFilter
import app.util.ActivityUtils
import com.bumptech.glide.Glide
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterListObserver(val editorActivity: ImageEditorActivity) : Observer<Int> {
    override fun onChanged(index: Int) {
        val lastFilter = FilterParamsLoader.filterParams
        lastFilter?.apply {
            val filterBar =
                editorActivity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageFilterBar
            // This line indexes the list directly, so the index must lie inside the filter list
            // here.
            filterBar.setName(this[index].name)
        }
        editorActivity.viewModel.getEditModel(editorActivity.epoxyId)?.let { model ->
            model.imageModel?.apply {
                bitmap?.let { sourceBitmap ->
                    val bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    CoroutineScope(Dispatchers.Main).launch {
                        // Index 0 shows the unfiltered copy. An index that getOrNull cannot find
                        // also leaves the copy unfiltered.
                        if (index != 0) {
                            lastFilter?.getOrNull(index)
                                ?.let { filterParam -> doFilter(bitmap, filterParam) }
                        }
                        // Display is skipped if the activity was destroyed before the coroutine
                        // ran, because Glide.with fails for a view of a destroyed activity.
                        if (!ActivityUtils.isDestroyed(editorActivity)) {
                            Glide.with(editorActivity.findViewById<AppCompatImageView>(ViewIds.mainImage))
                                .asBitmap()
                                .load(bitmap)
                                .into(
                                    FilterPreviewTarget(
                                        editorActivity,
                                        editorActivity.findViewById(ViewIds.mainImage)
                                    )
                                )
                        }
                    }
                    // This is assigned before the launched coroutine runs, so a reader may see the
                    // bitmap before filtering has finished.
                    editorActivity.viewModel.filteredBitmap = bitmap
                }
            }
        }
    }
}
