/*
 * Fills the filter gallery with the loaded filter parameters and the given bitmap, bound to the
 * view model's filter index; nothing happens while the parameters are null.
 */
package com.zensarel.hlg.ui.publish.editor.image

import app.startup.FilterParamsLoader
import android.graphics.Bitmap
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.FilterGalleryView

suspend fun ImageEditorActivity.enterFilterStateFilters(bitmap: Bitmap) {
    FilterParamsLoader.filterParams?.let {
        val filterGalleryView = findViewById<FilterGalleryView>(ViewIds.filterGalleryView)
        filterGalleryView.setFilterList(
            it, bitmap,
            viewModel.filterIndexLiveData
        )
    }
}
