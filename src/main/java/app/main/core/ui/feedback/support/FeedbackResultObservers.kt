package app.main.core.ui.feedback.support

import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.main.core.R
import app.toast.ToastUtils
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

// What the feedback page shows for the tracker's answers (FeedbackViewModel's LiveData).

/** A task the tracker refused: the message is shown and the form can be sent again. */
class AddTaskErrorObserver(private val activity: FeedBackActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.setLoadingVisible()
        activity.findViewById<AppCompatButton>(R.id.sendFeedback).isClickable = true
        ToastUtils.show(Toast.makeText(activity, "$value", Toast.LENGTH_SHORT))
    }
}

/** The task was created: its number is shown and the page closes. */
class UrlTextObserver(private val activity: FeedBackActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.setLoadingVisible()
        ToastUtils.show(Toast.makeText(activity, "$value", Toast.LENGTH_LONG))
        activity.finish()
    }
}

/** The project's notice, if it has one. */
class RefreshMessageObserver(private val activity: FeedBackActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) ToastUtils.show(Toast.makeText(activity, value, Toast.LENGTH_SHORT))
    }
}

/** The project's title becomes the page title. */
class ProjectTitleObserver(private val activity: FeedBackActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) activity.title = value
    }
}
