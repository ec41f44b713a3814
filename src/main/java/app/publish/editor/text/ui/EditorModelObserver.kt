/*
 * Keeps the editor screen in step with the stored edit model. Each time the observed list changes,
 * it looks up the entry for the activity's epoxyId. If that entry has input text, it copies the
 * text into the input view and applies the saved alignment to the input view, the activity and the
 * bar. The observed value itself is ignored, and the model is read again from the view model.
 */
package app.publish.editor.text.ui

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class EditorModelObserver(
    private val activity: TextEditorActivity
) : Observer<PublishActivityListModel> {
    override fun onChanged(t: PublishActivityListModel?) {
        val model = activity.viewModel.getEditModel(activity.epoxyId)
        // A null model or null inputText leaves the screen unchanged.
        model?.inputText?.let { draft ->
            if (activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString() != draft.text) {
                activity.findViewById<AppCompatEditText>(ViewIds.inputText).setText(draft.text)
                // Puts the cursor after the last character of the restored text; for example, a
                // 12-character draft gives selection 12.
                activity.findViewById<AppCompatEditText>(ViewIds.inputText).setSelection(activity.findViewById<AppCompatEditText>(ViewIds.inputText).text.toString().length)
            }
            // Codes 0, 1 and 2 map to START, CENTER_HORIZONTAL and END; any other value keeps the
            // current alignment.
            when (draft.alignType) {
                0 -> {
                    activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity = android.view.Gravity.START
                    activity.alignType = 0
                    activity.findViewById<TextEditorBar>(ViewIds.textEditBar).setGravity(0)
                }

                1 -> {
                    activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity = android.view.Gravity.CENTER_HORIZONTAL
                    activity.alignType = 1
                    activity.findViewById<TextEditorBar>(ViewIds.textEditBar).setGravity(1)
                }

                2 -> {
                    activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity = android.view.Gravity.END
                    activity.alignType = 2
                    activity.findViewById<TextEditorBar>(ViewIds.textEditBar).setGravity(2)
                }

                else -> {
                }
            }
        }
    }
}
