/*
 * Lab click handler that deletes all IM conversations through IMManager, then confirms with a long
 * toast.
 */
package app.setting.account

import android.view.View
import android.widget.Toast
import com.zensarel.hlg.ui.setting.LabActivity
import app.im.IMManager

class DeleteImConversationClickListener(private val activity: LabActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        IMManager.deleteAllConversations() 
        Toast.makeText(activity, activity.getString(2131820718), Toast.LENGTH_LONG).show()
    }

}
