/*
 * Holds the splash countdown as LiveData, ticking it down once a second, and starts two background
 * tasks: writing remotely fetched switch config and a security setup call.
 */
package app.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.HlgConfigApi
import app.api.requestApi
import com.kuaishou.android.security.KSecurity
import com.kwai.sdk.switchconfig.ConfigPriority
import com.zensarel.hlg.MainAppLike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Observers see this default of 5 until initTimer replaces it.
     */
    val countdown = MutableLiveData(5)
    private var timerJob: Job? = null

    /**
     * Sets the start value, then decrements once a second on the main thread; duration 3 emits 3,
     * 2, 1, 0 over three seconds, and 0 or less never ticks.
     */
    fun initTimer(duration: Int) {
        countdown.value = duration
        // The loop runs in viewModelScope, so it stops when the view model is cleared.
        timerJob = viewModelScope.launch {
            while (countdown.value!! > 0) {
                delay(1000)
                countdown.value = countdown.value!! - 1
            }
        }
    }

    fun requestHlgConfig() {
        requestApi(block = {
            HlgConfigApi.instance.fetchConfig()
        }, success = { res ->
            val data = res.body()
            if (data != null) {
                // Launched on MainScope rather than viewModelScope, so the write is not cancelled
                // with the view model; the IO switch keeps it off the main thread.
                MainScope().launch {
                    withContext(Dispatchers.IO) {
                        try {
                            // 下发的配置已是 Map，以低优先级写入开关配置
                            MainAppLike.getSwitchConfig().a(data.config, ConfigPriority.LOW)
                        } catch (e: Exception) {
                            // A failed write is only printed, not rethrown.
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    fun securityApply() {
        viewModelScope.launch(Dispatchers.IO) {
            KSecurity.doEGidEnv(null)
        }
    }
}
