/*
 * Dismisses the exit dialog first and afterwards calls its notSave.
 */
package app.publish.filter

import android.view.View
import com.zensarel.hlg.ui.components.publish.PublishExitDialog

class PublishExitOption3Click(
    private val dialog: PublishExitDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.notSave()
    }
}
