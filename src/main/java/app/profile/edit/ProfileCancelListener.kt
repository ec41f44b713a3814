/*
 * On click, dismisses the activity's timePicker, reached through the holder's activity.
 */
package app.profile.edit

import android.view.View

class ProfileCancelListener(private val holder: TimeSelectCancelListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.activity.timePicker.dismiss()
    }
}
