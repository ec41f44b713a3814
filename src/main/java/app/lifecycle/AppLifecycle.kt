/*
 * Extension helpers that register an exit listener for both component and activity callbacks,
 * start Vita, and check whether a lifecycle owner is being recreated for a configuration change.
 */
package app.lifecycle

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.vita.lifecycle.Vita

fun Application.registerAppExitListener(listener: ForegroundTracker) {
    registerComponentCallbacks(listener)
    registerActivityLifecycleCallbacks(listener)
}

val Any.vita get() = Vita.get()

fun Any.logDebug(msg: String) {
    // Does nothing.
}

/**
 * A fragment reports its host activity's state, so a detached fragment gives false, as does any
 * other owner.
 */
fun LifecycleOwner.isOwnerChangingConfigurations(): Boolean {
    return when (this) {
        is Fragment -> this.activity?.isChangingConfigurations == true
        is FragmentActivity -> isChangingConfigurations
        else -> false
    }
}

fun Application.startVita() {
    Vita.start(this)
}
