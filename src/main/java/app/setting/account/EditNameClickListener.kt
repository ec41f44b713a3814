/*
 * Stateless click handler that opens the name editor via EditNameActivity.navigate(true).
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.feedback.EditNameActivity

object EditNameClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EditNameActivity.navigate(true)
    }
}
