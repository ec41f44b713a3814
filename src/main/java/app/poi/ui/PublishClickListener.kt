/*
 * Opens the publish screen through the router from the location page, always with the entry source
 * set to poi and no hashtag or cover. If no location detail has loaded yet, no location is sent.
 * Once detail is present, it sends a LocationItem.
 */
package app.poi.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.poi.LocationItem

class PublishClickListener(private val activity: com.zensarel.hlg.ui.poi.PoiActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        if(activity.viewModel.locationDetail.value == null){
            ARouter.getInstance().build("/app/publish/proxy")
                .withObject("model_hash_tag", null)
                .withObject("video_cover_info", null)
                .withObject("model_location", null)
                .withString("enter_source", "poi")
                .navigation()
            return
        }
        if(activity.viewModel.locationDetail.value != null){
            // The item is built from the activity's own id and name text, not from fields of the
            // loaded detail.
            val locationItem = LocationItem(activity.locationId,activity.locationNameText)
            ARouter.getInstance().build("/app/publish/proxy")
                .withObject("model_location", locationItem)
                .withObject("model_hash_tag", null)
                .withObject("video_cover_info", null)
                .withString("enter_source","poi")
                .navigation()
            return
        } 
    }
}
