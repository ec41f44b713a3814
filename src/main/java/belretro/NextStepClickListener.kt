/*
 * Hands each click to the activity's initTimePicker; nothing else is done here.
 */
package belretro

import android.view.View
import com.zensarel.hlg.ui.guide.BelreTroActivity

class NextStepClickListener(private val activity: BelreTroActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.initTimePicker()
    }
}
