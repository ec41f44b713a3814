/*
 * Centres the input text: logs an alignment click with align type 1 and the craft's creation id
 * (null when there is no craft), sets centre gravity on the input view, and records 1 on the
 * activity.
 */
package app.publish.editor.text.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity

class AlignCenterAction(private val activity: TextEditorActivity) : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackClick(
            "ALIGNMENT_ICON",
            "2061988",
            Bundle().apply {
                putString("creation_id", activity.viewModel.craft?.creationId)
                putInt("align_type", 1)
            }
        )
        activity.findViewById<AppCompatEditText>(ViewIds.inputText).gravity =
            android.view.Gravity.CENTER_HORIZONTAL
        // TextDoneHandler reads this value when it saves and logs the result.
        activity.alignType = 1
    }
}
