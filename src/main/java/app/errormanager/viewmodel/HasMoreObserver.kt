/*
 * Copies each emitted Boolean into the controller's hasMore property, replacing the previous
 * value.
 */
package app.errormanager.viewmodel

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class HasMoreObserver<T>(val activity: ErrorManagerActivity) : Observer<Boolean>
{
    override fun onChanged(value: Boolean){
        activity.controller.hasMore = value
    }
}
