/*
 * Observer that shows every string it receives as a short toast over the chat activity.
 */
package app.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ChatToastObserver(val activity: HashTagChatActivity) : Observer<String?> {

    override fun onChanged(t: String?) {
        Toast.makeText(activity, t, Toast.LENGTH_SHORT).show()
    }
}
