/*
 * When a non-null message arrives, it fills the section, type and priority spinners with one
 * placeholder entry, then toasts the message and leaves the feedback screen.
 */
package app.feedback.observer

import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.toast.ToastUtils

class SpinnerFillObserver(private val activity: FeedBackActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        value?.let {
            activity.setLoadingVisible()

            val spinnerArray: MutableList<String> = ArrayList()
            spinnerArray.add(0, "未找到内容") //  0 就是第一个  Add to top

            //设置spinner的样式
            val sa: ArrayAdapter<String> = ArrayAdapter<String>(
                activity, R.layout.item_util_spinner,
                spinnerArray
            )

            //下拉样式
            sa.setDropDownViewResource(R.layout.item_util_spinner_dropdown)

            // One adapter instance backs all three spinners, so they share the same one-item list.
            var spinner = activity.findViewById<AppCompatSpinner>(R.id.editSection)
            spinner.adapter = sa

            spinner = activity.findViewById(R.id.editType)
            spinner.adapter = sa

            spinner = activity.findViewById(R.id.editpriorities)
            spinner.adapter = sa

            // The emitted message itself is the toast text; a null value skips all of this,
            // including the spinners.
            val toast =
                Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            ToastUtils.show(toast)
            activity.onBackPressed()
        }
    }
}
