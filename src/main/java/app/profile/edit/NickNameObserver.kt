/*
 * Writes each nickname value into its text view as is, with no comparison to stored data and no
 * save; null clears the text.
 */
package app.profile.edit

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditProfileActivity

class NickNameObserver( val activity: EditProfileActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        (activity.`_$_findCachedViewById`(ViewIds.nickNameLayout) as AppCompatTextView).run {
            this.text = t
        }
    }
}
