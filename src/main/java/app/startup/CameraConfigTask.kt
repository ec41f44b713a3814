/*
 * Calls the argument-free setConfig on the KSCameraKit singleton that CameraInitTask initialises.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.video.kscamerakit.KSCameraKit

class CameraConfigTask : ContextTask<Application> {
    override fun execute(context: Application) {
        KSCameraKit.getInstance().setConfig()
    }
}
