/*
 * Syncs the text editor's input field and alignment with the view model whenever the observed
 * model changes. The emitted value is not read; instead, the edit model for this activity's
 * epoxyId is looked up again, and nothing happens if that model or its inputText is missing.
 * Alignment codes 0, 1 and 2 map to start, center and end, and each code is applied to the field's
 * gravity, the activity's alignType and the editor bar together.
 */
package app.publish.text.listeners

import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class TextEditorModelObserver(private val activity: TextEditorActivity) : Observer<PublishActivityListModel> {
    override fun onChanged(value: PublishActivityListModel) {
        val editModel = activity.viewModel.getEditModel(activity.epoxyId)
        editModel?.let {
            it.inputText?.let { inputText ->
                if (activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString() != inputText.text) {
                    activity.findViewById<AppCompatEditText>(ViewIds.inputText).setText(inputText.text)
                    // Puts the cursor after the last character of the new text.
                    activity.findViewById<AppCompatEditText>(ViewIds.inputText)
                        .setSelection(activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString().length)
                }
                // Alignment runs even when the text was unchanged, and any code other than 0, 1 or
                // 2 leaves it as it was.
                when (inputText.alignType) {
                    2 -> {
                        //右
                        activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity = Gravity.END
                        activity.alignType = 2
                        activity.findViewById<TextEditorBar>(ViewIds.textEditBar).setGravity(2)
                    }
                    1 -> {
                        //中
                        activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity = Gravity.CENTER_HORIZONTAL
                        activity.alignType = 1
                        activity.findViewById<TextEditorBar>(ViewIds.textEditBar).setGravity(1)
                    }
                    0 -> {
                        //左
                        activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity = Gravity.START
                        activity.alignType = 0
                        activity.findViewById<TextEditorBar>(ViewIds.textEditBar).setGravity(0)
                    }
                }
            }
        }
    }
}
