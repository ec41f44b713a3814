/*
 * Applies each loading flag to the swipe-refresh indicator half a second later, by posting a
 * RefreshRunnable on a Handler.
 */
package app.errormanager.viewmodel

import android.os.Handler
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class LoadingObserver<T>(val activity: ErrorManagerActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        Handler().postDelayed(RefreshRunnable(this, value), 500);
    }
}
