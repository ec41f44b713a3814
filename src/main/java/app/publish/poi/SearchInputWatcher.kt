/*
 * Drives the location search page from typed text. Each edit is written to currentInputText, and
 * an observer turns that into a restartSearchDelay call. Whether the field is empty decides the
 * delete button's visibility and the pendingQuery route. Non-empty text selects the result route,
 * and empty text selects the recommend route.
 */
package app.publish.poi

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

/** TextWatcher 实现，负责处理搜索输入的逻辑 */
class SearchInputWatcher(
    val activity: LocationAddActivity
) : TextWatcher {

    /**
     * Lazy, so one observer instance is reused for every edit; observing again with the same
     * instance and owner adds no duplicate.
     */
    private val refreshObserver by lazy { SearchRefreshObserver(this) }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不需要实现
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let { text ->
            // 更新 ViewModel 的搜索文本
            activity.viewModel.currentInputText.value = text.toString()
            // On the first edit the observer is added after the value is set, and it still gets
            // that value once the owner is active. Later calls are no-ops, so each edit restarts
            // the delay once.
            activity.viewModel.currentInputText.observe(
                activity,
                refreshObserver
            )

            // 根据搜索框文本是否为空来设置删除按钮的显示/隐藏并切换页面
            val editText = activity.findViewById<AppCompatEditText>(ViewIds.hashTagSearchEditText)
            // Checks the field found by id rather than s to choose the button state and route.
            if (!editText.text.isNullOrEmpty()) {
                activity.findViewById<AppCompatImageView>(ViewIds.deleteButton)
                    .visibility = View.VISIBLE
                activity.viewModel.pendingQuery.value = "/app/publish/location_add/result"
            } else {
                activity.findViewById<AppCompatImageView>(ViewIds.deleteButton)
                    .visibility = View.GONE

                activity.viewModel.pendingQuery.value = "/app/publish/location_add/recommend"
            }
        }
    }
}
