package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.hotfix.lib.hotfix.TinkerApplicationHelper
import com.velbeno.patch.PatchManager
import java.io.File

/**
 * The hot-fix check: a [PatchManager] for this build (its tinkerId is the version name; the applied patch's version
 * as the network parameters read it) fetches the patch the server has for it into files/patch.
 */
class PatchInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        val tinkerId = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val patchDirectory = File(context.filesDir, "patch").apply { mkdirs() }.absolutePath
        PatchManager(context, tinkerId, TinkerApplicationHelper.getCurrentVersion(context), patchDirectory).fetch(context)
    }
}
