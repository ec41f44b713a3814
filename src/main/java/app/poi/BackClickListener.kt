package app.poi

import android.view.View
import com.zensarel.hlg.ui.poi.PoiActivity

/** The back arrow closes the place page. */
class BackClickListener(private val activity: PoiActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
