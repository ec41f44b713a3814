package app.profile.edit

import android.view.View

class EditProfileSubmitClickListener( val host: EditProfileMenuHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls o() before b() on the picker. The reset listener calls only b().
        host.host.timePickerView.o()
        host.host.timePickerView.b()
    }
}
