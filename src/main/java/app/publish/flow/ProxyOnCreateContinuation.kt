/*
 * Runs on the main thread and checks the event bus state before the proxy page goes on. A started
 * craft shows a short toast and finishes the activity, and any other status goes on to the login
 * check job.
 */
package app.publish.flow

import android.widget.Toast
import app.publish.model.CraftStatus
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.ui.publish.PublishProxyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProxyOnCreateContinuation(private val activity: PublishProxyActivity) {
    suspend fun run() {
        return withContext(Dispatchers.Main) {
            val craftSlice = EventBus.get().state
            // A null feed slice is treated as not started.
            if (craftSlice.feedSlice?.status == CraftStatus.START) {
                val msg = activity.getString(2131821283)
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                activity.finish()
                return@withContext
            }
            withContext(Dispatchers.Main) {
                LoginCheckJob(activity).run()
            }
        }
    }
}
