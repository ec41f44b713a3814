/*
 * Turns the section list into parallel id and title lists for the problem-category spinner, each
 * headed by a placeholder with id "0". On first load it stores and binds them, but a section named
 * "Configuring" instead binds a notice, shows a toast and leaves the screen. On later loads it
 * calls submitFeedback only if the new lists equal the stored ones; otherwise it rebinds them and
 * warns that the list changed.
 */
package app.feedback.observer

import android.widget.Toast
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.openApi.team.SectionModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.toast.ToastUtils

class FeedbackSectionObserver(val activity: FeedBackActivity) : Observer<List<SectionModel>?> {
    override fun onChanged(data: List<SectionModel>?) {
        // A null update does nothing.
        if (data != null) {
            val list = mutableListOf<String>()
            val titlelist = mutableListOf<String>()
            list.clear()
            titlelist.clear()
            list.add("0")
            titlelist.add("请选择问题分类")
            // isFirstLoad is force-unwrapped, so a null value throws here.
            if (activity.isFirstLoad!!) {
                for (i in 0..(data.size - 1)) {
                    // A "Configuring" entry at any position aborts the update, discarding the
                    // entries already collected.
                    if (data[i].name == "Configuring") {
                        list.clear()
                        titlelist.clear()
                        list.add("0")
                        titlelist.add("任务列表正在配置，请稍后重试")
                        activity.bindSectionSpinner(titlelist, list)
                        ToastUtils.show(
                            Toast.makeText(
                                activity, "任务列表正在配置，请稍后重试", Toast.LENGTH_SHORT
                            )
                        )
                        activity.onBackPressed()
                        return
                    }
                    // Names containing "迭代" are dropped: sections A (id 5), "迭代1" (id 6) and B (id
                    // 7) give ids ["0","5","7"].
                    if (!"${data[i].name}".contains("迭代")) {
                        list.add("${data[i].id}")
                        titlelist.add("${data[i].name}")
                    }
                }
                activity.sectionOptions = list
                // stageOptions receives the titles; both stored lists are what later loads compare
                // against.
                activity.stageOptions = titlelist
                activity.bindSectionSpinner(titlelist, list)
            } else {
                for (i in 0..(data.size - 1)) {
                    if (data[i].name == "Configuring") {
                        activity.setLoadingVisible()
                        ToastUtils.show(
                            Toast.makeText(
                                activity, activity.getString(R.string.task_list_error), Toast.LENGTH_SHORT
                            )
                        )
                        return
                    }
                    if (!"${data[i].name}".contains("迭代")) {
                        list.add("${data[i].id}")
                        titlelist.add("${data[i].name}")
                    }
                }
                // Equality is element by element and order-sensitive, so any added, removed,
                // renamed or reordered section blocks submitting.
                if (activity.sectionOptions == list && activity.stageOptions == titlelist) {
                    /*提交反馈*/activity.submitFeedback()
                } else {
                    activity.setLoadingVisible()
                    ToastUtils.show(
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.task_list_change),
                            Toast.LENGTH_SHORT
                        )
                    )
                    activity.sectionOptions = list
                    activity.stageOptions = titlelist
                    activity.bindSectionSpinner(titlelist, list)
                }
            }

        }
    }
}
