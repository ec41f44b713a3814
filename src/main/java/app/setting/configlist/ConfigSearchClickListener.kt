/*
 * Reads the search input on click and passes its text to the view model's search, or shows a short
 * toast when the box is empty.
 */
package app.setting.configlist

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity
import app.toast.ToastUtils

internal class ConfigSearchClickListener(private val activity: ConfigManagerActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val text = activity.findViewById<AppCompatEditText>(ViewIds.searchConfigInput).text?.toString()
        // Only null or zero-length text is rejected; whitespace such as "  " still goes to search.
        if (text.isNullOrEmpty()) {
            ToastUtils.show(
                Toast.makeText(
                    activity,
                    activity.getString(R.string.search_value_empty),
                    Toast.LENGTH_SHORT
                )
            )
        } else {
            activity.configViewModel.search(text)
        }
    }
}
