/*
 * Fetches the push hint each time the app process comes to the foreground, driven by the ON_RESUME
 * event of ProcessLifecycleOwner. A positive toastFlag shows a short toast, and the hint key and
 * value are stored in PushHintStore.
 */
package app.startup

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.BaseApi
import app.api.RedDotApi
import app.hint.PushHintStore
import app.task.ContextTask
import app.toast.ToastUtils

class PushHintInitializer : ContextTask<Application> {
    override fun execute(value: Application) {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // The observer is never removed, so it keeps firing for the life of the process.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            private fun onForeground() {
                fetchPushHint(value)
            }
        })
    }

    private fun fetchPushHint(app: Application) {
        BaseApi.requestApi(block = { RedDotApi.getApi().getRedButtonNum() }, context = app, success = {
            var pushHintResp = it.body()
            if (pushHintResp != null) {
                // A null toastFlag means no toast is shown, and a null toastText shows an empty
                // toast. The hint is saved whenever the body is non-null.
                if (pushHintResp.toastFlag != null && pushHintResp.toastFlag!! > 0) {
                    val toast = Toast.makeText(app, pushHintResp.toastText ?: "", Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                }
                PushHintStore.save(pushHintResp.hintKey, pushHintResp.hintValue)
            }

        })
    }
}
