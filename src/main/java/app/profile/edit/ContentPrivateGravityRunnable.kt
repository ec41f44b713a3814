/*
 * Adjusts the alignment of the private-content text view after layout. Multi-line text is aligned
 * to the start and its clickable container to the end, while single-line text is right-aligned
 * itself.
 */
package app.profile.edit

import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * 内容重力调整运行任务
 */
internal class ContentPrivateGravityRunnable(
    private val activity: EditProfileActivity
) : Runnable {

    override fun run() {
        val contentTv = activity.findViewById<AppCompatTextView>(ViewIds.contentPrivate)
        // lineCount reports 0 while the TextView has no layout, which takes the single-line
        // branch.
        if (contentTv.lineCount > 1) {
            contentTv.gravity = Gravity.START
            val layout = activity.findViewById<LinearLayoutCompat>(ViewIds.contentPrivateOnClickedLayout)
            layout.gravity = Gravity.END
        } else {
            contentTv.gravity = Gravity.END
        }
    }
}
