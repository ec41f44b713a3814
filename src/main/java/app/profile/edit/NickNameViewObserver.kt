/*
 * Mirrors the nickname into the text view under ViewIds.nickNameLayout and shows the icNickArray
 * icon only when the value is null or empty.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditProfileActivity

class NickNameViewObserver<T> constructor(
    private val activity: EditProfileActivity
) : Observer<String> {

    override fun onChanged(t: String?) {
        activity.findViewById<AppCompatTextView>(ViewIds.nickNameLayout).text = t
        // Both null and an empty string count as missing and show the icon.
        if (t.isNullOrEmpty()) {
            activity.findViewById<AppCompatImageView>(ViewIds.icNickArray).visibility = View.VISIBLE
        } else {
            activity.findViewById<AppCompatImageView>(ViewIds.icNickArray).visibility = View.GONE
        }
    }
}
