/*
 * options1 picks the province and options2 its city in the parallel lists. With options1 2 and
 * options2 0, the region is the third province and its first city.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/**
 * A picked province (and city) becomes the region, e.g. "Zhejiang Hangzhou".
 */
class RegionSelectListener(private val activity: EditProfileActivity) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
        // A pick without a province list or out of its range is ignored.
        val province = activity.viewModel.provinceList.value?.getOrNull(options1) ?: return
        val city = activity.viewModel.cityList.value?.getOrNull(options1)?.getOrNull(options2)
        // With no city, or an empty one, the region is the province alone.
        activity.viewModel.locale.value = if (city.isNullOrEmpty()) province else "$province $city"
    }
}
