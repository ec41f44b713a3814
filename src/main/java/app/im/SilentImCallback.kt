/*
 * Callback that ignores both the success and the error of an IM call.
 */
package app.im

import e.s.h.x

class SilentImCallback : x {
    override fun onError(errCode: Int, errMsg: String) {

    }

    override fun onSuccess() {

    }

}
