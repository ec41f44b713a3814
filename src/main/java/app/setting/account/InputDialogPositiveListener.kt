/*
 * Positive button that reads the EditText when pressed and opens the typed text as-is in
 * H5Activity, using the click listener's activity.
 */
package app.setting.account

import android.content.DialogInterface
import android.widget.EditText
import com.zensarel.hlg.ui.scheme.H5Activity

class InputDialogPositiveListener(private val clickListener: InputDialogClickListener, private val text: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        H5Activity.start(clickListener.activity, H5Activity.createIntent(text.getText().toString(), ""))
    }


}
