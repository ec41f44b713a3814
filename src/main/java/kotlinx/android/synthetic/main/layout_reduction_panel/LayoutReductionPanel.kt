// The views of layout layout_reduction_panel, as the Kotlin Android Extensions plugin exposed them on the Dialog showing it.
package kotlinx.android.synthetic.main.layout_reduction_panel

import android.app.Dialog
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

val Dialog.cancelButton: AppCompatTextView get() = findViewById(R.id.cancelButton)
val Dialog.confirmButton: AppCompatTextView get() = findViewById(R.id.confirmButton)
val Dialog.notSaveButton: AppCompatTextView get() = findViewById(R.id.notSaveButton)
val Dialog.dialogContainer: LinearLayout get() = findViewById(R.id.dialogContainer)
val Dialog.titleView: AppCompatTextView get() = findViewById(R.id.titleView)
