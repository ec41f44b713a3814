/*
 * Confirms the time picker: returnData reports the current choice before dismiss closes it.
 */
package belretro

import android.view.View

class FinishGuideClickListener(private val holder: GuideActivityHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.activity.pvCustomTime.returnData()
        holder.activity.pvCustomTime.dismiss()
    }
}
