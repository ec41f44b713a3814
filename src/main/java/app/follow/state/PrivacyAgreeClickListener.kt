/*
 * Handles the agree button of the privacy dialog by closing it, storing that it has been shown,
 * and then running its agreeCallback.
 */
package app.follow.state

import android.os.Build
import android.os.Bundle
import android.view.View
import app.media.GlobalMmkvHolder
import app.event.EventTracker
import com.zensarel.hlg.ui.components.PrivacyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PrivacyAgreeClickListener(
    private val dialog: PrivacyDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        GlobalMmkvHolder.mmkv.putBoolean("privacy_dialog_has_show", true)

        // Below Android Q, the agreement result is awaited on the main scope, its result and
        // elapsed time are tracked and device ids collected on IO, and only then does
        // agreeCallback run on Main; on Q and later it runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MainScope().launch {
                val startTime = System.currentTimeMillis()
                val granted = dialog.awaitAgreement()
                withContext(Dispatchers.IO) {
                    EventTracker.trackPage("PHONE_PERMISSION", "2066412", Bundle().apply {
                        putBoolean("result", granted)
                        putLong("cost", System.currentTimeMillis() - startTime)
                    })
                    EventTracker.collectDeviceIds()
                }
                withContext(Dispatchers.Main) {
                    dialog.agreeCallback()
                }
            }
        } else {
            dialog.agreeCallback()
        }
    }
}
