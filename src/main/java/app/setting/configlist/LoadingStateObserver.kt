package app.setting.configlist

import android.os.Handler
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class LoadingStateObserver(val activity: ConfigManagerActivity) :
    Observer<Boolean> {
    /**
     * Each change posts its own runnable and none are cancelled. Equal delays keep their order, so
     * the last state posted wins.
     */
    override fun onChanged(isLoading: Boolean) {
        // Applies the refresh indicator state after a short delay.
        Handler()
            .postDelayed(RefreshRunnable(this, isLoading), 500)
    }
}
