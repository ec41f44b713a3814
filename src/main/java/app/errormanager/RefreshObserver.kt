/*
 * Schedules each refreshing-flag change to reach the swipe spinner 500 ms later, on the Looper of
 * the thread that delivered it.
 */
package app.errormanager

import android.os.Handler
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class RefreshObserver(val activity: ErrorManagerActivity) : Observer<Boolean>{
    override fun onChanged(value: Boolean) {
        val handler = Handler()
        handler.postDelayed(RefreshRunnable(value, this), 500)
    }

}
