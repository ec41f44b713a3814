/*
 * Clears the nickname editor's input. It looks the field up by ViewIds.editHlgId, which must be in
 * this activity's layout.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameClearClickListener(val activity: EditNickNameActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.findViewById<AppCompatEditText>(ViewIds.editHlgId).setText("")
    }
}
