/*
 * Receives KSecurity's status and log output. Once initialisation succeeds, it requests an EGid
 * for the channel, passing whether the privacy dialog has shown and an OaidDfpCallback that
 * reaches owner. Errors are dropped, and report writes tagged messages into logFile through
 * KwaiLog.
 */
package app.startup

import android.annotation.SuppressLint
import app.base.FeatureConfig
import app.base.LocalStore
import com.kuaishou.android.security.KSecurity
import com.kuaishou.android.security.ku.KSException
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog
import com.kwai.logger.KwaiLog
import java.io.File

class SecurityLogCallback(
    val owner: KSecurityInitTask,
    val logFile: File,
) : KSecuritySdkILog {
    override fun onSecuriySuccess() {
        KSecurity.getEGidByCallback(
            FeatureConfig.getChannel(),
            LocalStore.prefs().getBoolean("privacy_dialog_has_show", false),
            OaidDfpCallback(this)
        )
    }

    override fun onSeucrityError(error: KSException?) {}

    @SuppressLint("RestrictedApi")
    override fun report(tag: String?, message: String?) {
        KwaiLog.a(logFile.absolutePath).d("k_security", "$tag || $message")
    }
}
