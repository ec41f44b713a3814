package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * The school row shows the school; its arrow shows only while no school is set.
 */
class SchoolObserver(private val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.findViewById<AppCompatTextView>(R.id.schoolBirth).text = t
        activity.findViewById<AppCompatImageView>(R.id.icSchoolArray).visibility =
            if (t.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
