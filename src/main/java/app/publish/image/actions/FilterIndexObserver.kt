/*
 * Reacts to a new filter index by showing that filter's name in the menu bar, then filtering a
 * copy of the current edit model's bitmap and displaying it. The copy is made on the calling
 * thread, while the filter and the Glide load run in a main-thread coroutine. The same copy is
 * stored on the view model as the filtered bitmap right after that coroutine is launched. That
 * stored object is what the filter writes into and what the save action later reads.
 */
package app.publish.image.actions

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.startup.FilterParamsLoader
import app.publish.filter.doFilter
import app.util.ActivityUtils
import com.bumptech.glide.Glide
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterIndexObserver<T>(
    private val activity: ImageEditorActivity
) : Observer<Int> {
    override fun onChanged(index: Int?) {
        // When the filter list is null, the name label is left as it is, but the image still
        // updates.
        val filters = FilterParamsLoader.filterParams
        filters?.let { theFilters ->
            activity.findViewById<ImageMenuBar>(ViewIds.menuBar)
                .imageFilterBar.setName(theFilters[index!!].name)
        }
        val editModel =
            activity.viewModel.getEditModel(activity.epoxyId)
        editModel?.imageModel?.bitmap?.let { raw ->
            // Work on a mutable copy so the stored bitmap stays unchanged
            val target = raw.copy(Bitmap.Config.ARGB_8888, true)
            CoroutineScope(Dispatchers.Main).launch {
                // Index 0 skips doFilter, so the plain copy is shown.
                if (index != 0) {
                    // getOrNull makes an index beyond the list show the copy unfiltered instead of
                    // throwing.
                    filters?.getOrNull(index!!)?.let { theFilters ->
                        doFilter(
                            target,
                            theFilters
                        )
                    }
                }
                // The Glide load is skipped once the activity is destroyed.
                if (!ActivityUtils.isDestroyed(activity)) {
                    Glide.with(activity.findViewById<AppCompatImageView>(ViewIds.mainImage))
                        .asBitmap()
                        .load(target)
                        .into(
                            MainImageTarget(
                                activity,
                                activity.findViewById<AppCompatImageView>(ViewIds.mainImage)
                            )
                        )
                }
            }
            activity.viewModel.filteredBitmap = target
        }
    }
}
