/*
 * Shows the same short loading-failed toast through ToastUtils for each error value; the error
 * text itself is never read, so every message looks alike.
 */
package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * 选择学校错误观察者
 */
internal class ChooseSchoolErrorObserver(
    private val activity: ChooseSchoolActivity
) : Observer<String> {
    override fun onChanged(it: String?) {
        val toast = Toast.makeText(
            activity,
            R.string.loading_failed,
            Toast.LENGTH_SHORT
        )
        ToastUtils.show(toast)
    }
}
