package app.profile.edit

import android.view.View

class EditProfileResetClickListener( val host: TimeSelectCancelListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls only b() and skips the p() call that the submit listener makes first.
        host.activity.timePicker.dismiss()
    }
}
