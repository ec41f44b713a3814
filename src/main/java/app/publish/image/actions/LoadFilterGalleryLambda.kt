/*
 * Fills the filter gallery with the loaded filter parameters, the given bitmap and the view
 * model's filter index LiveData. It does nothing when FilterParamsLoader holds no parameters.
 */
package app.publish.image.actions

import android.graphics.Bitmap
import app.startup.FilterParamsLoader
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.FilterGalleryView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class LoadFilterGalleryLambda(private val bitmap: Bitmap, private val activity: ImageEditorActivity) {
    suspend operator fun invoke() {
        FilterParamsLoader.filterParams?.let { params ->
            activity.findViewById<FilterGalleryView>(ViewIds.filterGalleryView)
                .setFilterList(params, bitmap, activity.viewModel.filterIndexLiveData)
        }
    }
}
