package app.profile.edit

import android.view.View

class EditProfileSubmitClickListener( val host: TimeSelectCancelListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls p() before b() on the picker. The reset listener calls only b().
        host.activity.timePicker.returnData()
        host.activity.timePicker.dismiss()
    }
}
