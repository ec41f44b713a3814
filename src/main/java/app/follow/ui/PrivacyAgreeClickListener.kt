/*
 * Handles the privacy dialog's agree button: it dismisses the dialog, records in local storage
 * that it was shown, then runs the dialog's agree callback. Below Android Q it first awaits
 * dialog.awaitAgreement on a main scope. It then logs the result and the elapsed time on the IO
 * dispatcher, and only after that calls back on the main thread.
 */
package app.follow.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import app.base.LocalStore
import app.event.EventTracker
import com.zensarel.hlg.ui.components.PrivacyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacyAgreeClickListener(private val dialog: PrivacyDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        LocalStore.get().putBoolean("privacy_dialog_has_show", true)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MainScope().launch {
                // Taken before awaiting, so cost includes the time spent waiting in
                // awaitAgreement.
                val time = System.currentTimeMillis()
                val hasPermission = dialog.awaitAgreement()
                withContext(Dispatchers.IO) {
                    val param = Bundle().apply {
                        putBoolean("result", hasPermission)
                        val cost = System.currentTimeMillis() - time
                        putLong("cost", cost)
                    }
                    EventTracker.trackClick("PHONE_PERMISSION", "2066412", param)
                    EventTracker.flush()
                }
                withContext(Dispatchers.Main) {
                    // Runs after the tracking work has finished, so the event is flushed before
                    // the callback.
                    dialog.agreeCallback()
                }
            }
        } else {
            dialog.agreeCallback()
        }
    }
}
