/*
 * Click handler that calls openFeedback on the lab activity with the argument 2.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.LabActivity

class LabOpenPageClickListener(val activity: LabActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.openFeedback(2)
    }


}
