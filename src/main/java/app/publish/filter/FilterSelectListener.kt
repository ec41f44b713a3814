/*
 * Records a chosen index first in the selected LiveData and then in the gallery controller's
 * selected field.
 */
package app.publish.filter

import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.ui.components.publish.FilterGalleryView

class FilterSelectListener(private val view: FilterGalleryView, private val selected: MutableLiveData<Int>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        this.selected.value = index
        view.controller.selected = index
    }
}
