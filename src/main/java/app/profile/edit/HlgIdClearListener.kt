/*
 * On click, clears the edit field found under ViewIds.editHlgId by setting its text to an empty
 * string.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

class HlgIdClearListener(private val activity: EditHlgIdActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<AppCompatEditText>(ViewIds.editHlgId).setText("")
    }
}
