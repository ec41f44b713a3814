// The views of layout layout_inputview, as the Kotlin Android Extensions plugin exposed them on a View holding it.
package kotlinx.android.synthetic.main.layout_inputview.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

val View.inputView: AppCompatEditText get() = findViewById(R.id.inputView)
val View.saveButton: AppCompatTextView get() = findViewById(R.id.saveButton)
