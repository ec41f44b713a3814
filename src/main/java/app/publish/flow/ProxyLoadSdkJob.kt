/*
 * Loads the editor SDK once: loading runs on IO, then an EditorSdkInitTask chain runs on the main
 * thread, and only then is the shared flag set.
 */
package app.publish.flow

import app.startup.EditorSdkInitTask
import app.task.TaskChain
import com.zensarel.hlg.ui.publish.PublishProxyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProxyLoadSdkJob(private val activity: PublishProxyActivity) {
    suspend fun run() {
        // shared flag: the loading below runs only once
        if(PublishProxyActivity.sdkLoaded.get()) return
        withContext(Dispatchers.IO){
            loadSdk(activity)
        }
        withContext(Dispatchers.Main){
            TaskChain.create(activity)
                .addTask(EditorSdkInitTask())
                .runAll()
        }
        // If either step throws, this line is not reached, so the flag stays false and a later
        // call runs the loading again.
        PublishProxyActivity.sdkLoaded.set(true)
    }
}
