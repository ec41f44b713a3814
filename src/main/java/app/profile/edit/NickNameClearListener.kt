/*
 * On click, sets the text of the field looked up under ViewIds.editHlgId on the nickname edit
 * screen to empty.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class NickNameClearListener(private val activity: EditNickNameActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<AppCompatEditText>(ViewIds.editHlgId).setText("")
    }
}
