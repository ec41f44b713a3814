/*
 * Aligns the private-content text by its laid-out line count: more than one line is start-aligned,
 * while one line, or zero, is end-aligned.
 */
package app.profile.edit

import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * 内容文本对齐任务：多行时靠左，单行时靠右
 */
internal class EditProfileContentGravityRunnable(
    private val activity: EditProfileActivity
) : Runnable {

    override fun run() {
        // Example: a two-line introduction gets START and a one-line introduction gets END.
        if (activity.findViewById<AppCompatTextView>(R.id.contentPrivate).lineCount > 1) {
            activity.findViewById<AppCompatTextView>(R.id.contentPrivate).gravity = Gravity.START
        } else {
            activity.findViewById<AppCompatTextView>(R.id.contentPrivate).gravity = Gravity.END
        }
    }
}
