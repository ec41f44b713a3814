package app.im

import app.tracking.ImTracker
import com.zensarel.hlg.MainAppLike
import e.s.h.x

class ImLoginReporter : x {
    override fun onError(errCode: Int, errMsg: String?) {
        // A null error message is tracked as an empty string.
        ImTracker.track("error",errMsg ?: "",MainAppLike.appContext)
    }

    override fun onSuccess() {
        ImTracker.track("success","",MainAppLike.appContext)
    }
}
