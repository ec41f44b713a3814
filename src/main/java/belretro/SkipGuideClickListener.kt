/*
 * Closes the time picker without calling returnData, so no choice is reported.
 */
package belretro

import android.view.View

class SkipGuideClickListener(private val holder: GuideActivityHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.activity.pvCustomTime.dismiss()
    }
}
