package com.main.app.ui.setting.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.base.LocalStore
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.setting.feedback.EditNameActivity
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

// The feedback account name page (EditNameActivity): cancel, clear, typing and save.

class CancelClickListener(private val activity: EditNameActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** The clear icon shows while the field holds text. */
class NameTextWatcher(private val activity: EditNameActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<AppCompatImageView>(ViewIds.deleteIcon).visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

class DeleteIconClickListener(private val activity: EditNameActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.findViewById<AppCompatEditText>(ViewIds.editName).setText("")
}

/**
 * Stores the name as the feedback account id. Opened before feedback (IS_EDIT false), it goes on to
 * feedback with that account, carrying the bug content if there is one.
 */
class FinishClickListener(private val activity: EditNameActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = activity.findViewById<AppCompatEditText>(ViewIds.editName).text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) return
        LocalStore.preferences().putString("AccountId", name)
        if (activity.isEdit == false) {
            val serviceId = activity.teamProjectId ?: 0
            if (activity.bugLog.isEmpty()) FeedBackActivity.navigate(name, serviceId)
            else FeedBackActivity.navigateWithBugContent(name, serviceId, activity.bugLog)
        }
        activity.finish()
    }
}
