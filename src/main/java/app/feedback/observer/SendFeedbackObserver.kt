/*
 * Uploads each selected media path in turn when the observed list changes, then shows a success
 * toast and calls activity.sendFeedBack on the main thread. The send button is made unclickable
 * first. Work runs in the activity's lifecycleScope on the IO dispatcher. Each upload is a child
 * job that sets the view model's shared URL function and then calls fetchUrl for its index, so
 * running them in order keeps one job's function from being replaced by the next.
 */
package app.feedback.observer

import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account.FeedbackApi
import app.flutter.channel.ViewIds
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendFeedbackObserver<T>(
    private val activity: FeedBackActivity,
) : Observer<List<String>> {
    override fun onChanged(previewMedias: List<String>?) {
        val sendFeedback = activity.findViewById<AppCompatButton>(ViewIds.sendFeedback)
        sendFeedback.isClickable = false
        // A null list leaves the button unclickable and starts no work.
        previewMedias?.let { selectedList ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val jobs = mutableListOf<Job>()
                // 每一项开始前先等待之前的上传任务结束
                for (index in selectedList.indices) {
                    // Waiting here for all earlier jobs means at most one upload runs at a time;
                    // with three images, item 1 starts only after item 0's job completes.
                    jobs.joinAll()
                    val item = selectedList[index]
                    // mediaTypes is read at the same index as the path list, so the two lists must
                    // stay aligned; an entry of neither type is skipped with no upload.
                    val mediaType = activity.viewModel.mediaTypes.value?.get(index)
                    if (mediaType == activity.imageType) {
                        val uploadJob = launch {
                            activity.viewModel.setUrlFunction { fn ->
                                FeedbackApi.instance().fetchUploadUrl(item, activity.defaultTag)
                            }
                            activity.viewModel.fetchUrl(index)
                        }
                        jobs.add(uploadJob)
                    } else if (mediaType == activity.videoType) {
                        val uploadJob = launch {
                            activity.viewModel.setUrlFunction { fn ->
                                FeedbackApi.instance().fetchUploadUrl(item, activity.defaultTag)
                            }
                            activity.viewModel.fetchUrl(index)
                        }
                        jobs.add(uploadJob)
                    }
                }
                // This final join covers the last launched job before success is reported.
                jobs.joinAll()
                withContext(Dispatchers.Main) {
                    val toast = Toast.makeText(
                        activity,
                        activity.getString(R.string.feedback_upload_success),
                        Toast.LENGTH_SHORT
                    )
                    ToastUtils.show(toast)
                    activity.sendFeedBack()
                }
            }
        }
    }
}
