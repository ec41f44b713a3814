package app.profile.edit

import android.view.View

class EditProfileResetClickListener( val host: EditProfileMenuHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls only b() and skips the o() call that the submit listener makes first.
        host.host.timePickerView.b()
    }
}
