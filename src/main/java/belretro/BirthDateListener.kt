/*
 * Stores the date picked in the time picker as the view model's birthday, as text such as
 * 1995-03-07 for 7 March 1995, formatted with the default locale.
 */
package belretro

import android.view.View
import com.zensarel.hlg.ui.guide.BelreTroActivity
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthDateListener(private val activity: BelreTroActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, view: View?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        activity.viewModel.birthday.value = sdf.format(date.getTime())
    }
}
