/*
 * Initializes the Kwai VOD player SDK with the Application context.
 */
package app.startup

import android.annotation.SuppressLint
import android.app.Application
import app.task.ContextTask
import com.kwai.video.ksvodplayerkit.KSVodPlayerInitConfig

class VodPlayerInitializer : ContextTask<Application> {
    /**
     * Silences lint's restricted-API warning for the init call below.
     */
    @SuppressLint("RestrictedApi")
    override fun execute(value: Application) {
        KSVodPlayerInitConfig.init(value)
    }
}
