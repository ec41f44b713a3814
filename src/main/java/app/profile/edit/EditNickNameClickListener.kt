package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditNickNameActivity

/**
 * Stateless singleton that holds no activity; open() is called on the activity class itself.
 */
internal object EditNickNameClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EditNickNameActivity.open()
    }
}
