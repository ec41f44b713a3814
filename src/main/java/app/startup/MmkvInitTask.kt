/*
 * Initialises MMKV with the Application; MMKV storage cannot be used before this runs.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.tencent.mmkv.MMKV

class MmkvInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        MMKV.initialize(context)
    }
}
