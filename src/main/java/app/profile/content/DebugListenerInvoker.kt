/*
 * Calls the controller's debug listener when invoked, and does nothing if that listener is null.
 */
package app.profile.content

import com.zensarel.hlg.ui.main.content.profile.ProfileController

class DebugListenerInvoker(private val controller: ProfileController) : Function0<Unit> {
        override fun invoke() { controller.debugListener?.invoke() }
    }
