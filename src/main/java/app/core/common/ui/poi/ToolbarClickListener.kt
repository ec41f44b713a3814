package app.core.common.ui.poi

import android.view.View
import app.flutter.channel.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.ui.poi.PoiActivity

/** A tap on the collapsed bar opens the header panel again. */
class ToolbarClickListener(private val activity: PoiActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<AppBarLayout>(ViewIds.locationBarLayout).setExpanded(true, true)
    }
}
