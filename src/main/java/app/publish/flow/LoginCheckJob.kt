/*
 * Decides where the publish proxy sends the user. A logged-out user only closes the screen.
 * Otherwise it shows loading, loads the SDK, and on the IO dispatcher either resumes a stored
 * draft or starts a fresh entry.
 */
package app.publish.flow

import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.publish.PublishProxyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCheckJob(private val activity: PublishProxyActivity) {

    suspend fun run() {
        // This returns before the dialog is shown, so there is nothing to dismiss here.
        if(!UserManager.isLoggedIn()){
            activity.finish()
            return
        }
        activity.loadingDialog.show()

        activity.loadSdk()
        withContext(Dispatchers.IO){
            if (PublishCraftManager.hasCrafts()) {
                // Only the first listed draft is resumed; if its id or stored craft is missing,
                // a fresh entry is started instead.
                val draft = PublishCraftManager.listCrafts()[0]
                // return@withContext only leaves the block, but nothing follows it in run, so the
                // function ends too.
                val craftId = draft.id ?: run { activity.directEnter(); return@withContext }
                val craft = PublishCraftManager.findCraft(craftId) ?: run { activity.directEnter(); return@withContext }
                // Type 1 goes to mixEnter; every other value goes to videoEnter.
                if (craft.type == 1) {
                    activity.mixEnter(craft)
                } else {
                    activity.videoEnter(craft)
                }
            } else {
                activity.directEnter()
            }
        }
    }
}
