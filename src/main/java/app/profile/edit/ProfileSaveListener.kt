/*
 * On click, calls returnData on the timePicker of the holder's activity and then dismisses it.
 */
package app.profile.edit

import android.view.View

class ProfileSaveListener(private val holder: TimeSelectCancelListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.activity.timePicker.returnData()
        holder.activity.timePicker.dismiss()
    }
}
