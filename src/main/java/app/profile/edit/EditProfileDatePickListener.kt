/*
 * Writes the date chosen in the picker into the view model's birthday as yyyy-MM-dd text.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditProfileDatePickListener(val activity: EditProfileActivity) : com.bigkoo.pickerview.listener.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, view: View?) {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // For example, 5 March 2001 becomes "2001-03-05"; the digits follow the default locale.
        activity.viewModel.birthday.value =
            formatter.format(date.time)
    }
}
