/*
 * Initialises the KSCameraKit singleton with the Application, the same instance CameraConfigTask
 * configures.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.video.kscamerakit.KSCameraKit

class CameraInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        KSCameraKit.getInstance().init(context)
    }
}
