/*
 * Copies the view model's has-more flag into the list controller on each change.
 */
package app.setting.configlist

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class HasMoreObserver(private val activity: ConfigManagerActivity) : Observer<Boolean> {
    override fun onChanged(hasMore: Boolean) {
        activity.controller.hasMore = hasMore
    }
}
