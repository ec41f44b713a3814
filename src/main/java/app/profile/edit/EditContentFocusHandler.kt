/*
 * Moves input focus to the edit-content field whenever invoked. The view passed in is ignored, so
 * this can be attached to any clickable area.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 编辑内容输入框焦点处理器
 */
internal class EditContentFocusHandler(
    private val activity: EditContentPrivateActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.findViewById<AppCompatEditText>(ViewIds.editContent).requestFocus()
    }
}
