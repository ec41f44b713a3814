/*
 * Keeps the video title to at most 140 characters. Text within the limit is stored in
 * titleLiveData with line breaks removed. Longer text is cut back into the field, and a short
 * toast is shown above the keyboard.
 */
package app.publish.video.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import kotlin.jvm.internal.Ref

/**
 * toastRef is shared, so each new toast cancels the one still showing instead of stacking up.
 */
class TitleLengthWatcher(private val activity: PublishVideoActivity, private val toastRef: Ref.ObjectRef<Toast?>) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    s?.toString()
      ?.let {
        // Line breaks are not kept in the title
        val title = it.replace("\n", "")
        // The check uses the field's length including line breaks, but the stored text has them
        // removed. Any length of 141 or more counts as too long.
        if (activity.findViewById<AppCompatEditText>(ViewIds.inputVideoTitle).length() < 141) {
          activity.publishViewModel.titleLiveData.value = title
        } else {
          // setText fires afterTextChanged again. For example, 150 characters are cut to 140,
          // which then passes the check and is stored in titleLiveData on that second pass.
          activity.findViewById<AppCompatEditText>(ViewIds.inputVideoTitle).setText(title.substring(0, minOf(title.length, 140)))
          activity.findViewById<AppCompatEditText>(ViewIds.inputVideoTitle).setSelection(minOf(title.length, 140))
          toastRef.element?.cancel()
          toastRef.element = Toast.makeText(activity, "最长输入140字符", Toast.LENGTH_SHORT)
          // A zero or negative height is clamped to 0, so the toast then sits at the bottom edge.
          val keyBoardHeight = 0.coerceAtLeast(activity.findViewById<View>(ViewIds.keyBoard).height)
          toastRef.element?.setGravity(Gravity.BOTTOM, 0, keyBoardHeight)
          toastRef.element?.show()
        }
      }
  }
}
