/*
 * Reports an IM logout result as "success" or "error" with the app context, sending the error
 * message or an empty string when there is none.
 */
package app.im

import app.metrics.ImStateReporter
import com.zensarel.hlg.MainAppLike
import e.s.h.x

class ImLoginReporter : x {
    override fun onError(errCode: Int, errMsg: String?) {
        ImStateReporter.reportLogoutState("error",errMsg ?: "",MainAppLike.appContext)
    }

    override fun onSuccess() {
        ImStateReporter.reportLogoutState("success","",MainAppLike.appContext)
    }
}
