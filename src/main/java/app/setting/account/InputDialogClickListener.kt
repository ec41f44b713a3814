/*
 * Lab click handler that builds a new dialog with its own EditText on each click;
 * InputDialogPositiveListener reads that field through this listener, which is why activity is
 * public.
 */
package app.setting.account

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zensarel.hlg.ui.setting.LabActivity

class InputDialogClickListener(val activity: LabActivity) : View.OnClickListener {
    // Asks for a URL and opens it in the H5 page
    override fun onClick(v: View) {
        val dialog = AlertDialog.Builder(activity)
        val text = EditText(activity)
        dialog.setView(text)
        dialog.setPositiveButton(2131820732, InputDialogPositiveListener(this, text))
        // Cancel uses the shared DialogDismissListener object.
        dialog.setNegativeButton(2131820731, DialogDismissListener)
        dialog.create().show()
    }
}
