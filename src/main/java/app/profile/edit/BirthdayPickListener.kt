package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditProfileActivity
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthdayPickListener(private val activity: EditProfileActivity) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        // Formats as a four-digit year, then a two-digit month and day, in Latin digits whatever
        // the default locale.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        format.apply {
            // A null date throws here.
            activity.viewModel.birthday.value = format(date!!.time)
        }
    }
}
