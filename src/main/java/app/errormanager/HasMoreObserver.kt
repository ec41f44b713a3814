/*
 * Copies each hasMore value from the view model into the list controller.
 */
package app.errormanager

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class HasMoreObserver(private val activity: ErrorManagerActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.controller.hasMore = value
    }

}
