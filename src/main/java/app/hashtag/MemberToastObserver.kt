/*
 * Shows the same short toast from a fixed string resource for every event, ignoring the emitted
 * string, even when it is null.
 */
package app.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

/**
 * 成员列表Toast事件监听器
 */
class MemberToastObserver(private val activity: HashTagMemberListActivity) : Observer<String?> {
    override fun onChanged(t: String?) {
        Toast.makeText(activity, 2131820923, Toast.LENGTH_SHORT).show()
    }
}
