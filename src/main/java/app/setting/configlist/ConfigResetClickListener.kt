/*
 * On click, empties the search input, resets the page counter to 1 and requests that first page
 * from the view model.
 */
package app.setting.configlist

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class ConfigResetClickListener(private val activity: ConfigManagerActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<AppCompatEditText>(ViewIds.searchConfigInput).setText("")
        activity.currentPage = 1
        activity.configViewModel.queryConfigs(activity.currentPage, 0)
    }
}
