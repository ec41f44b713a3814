/*
 * Forwards an activity result to a callback set through setResultCallback, but only for request
 * code 5202 with RESULT_OK. Any other code or result is dropped.
 */
package com.zensarel.hlg.base.at

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class InputMiddleFragment : Fragment() {
    private var resultCallback: ((Intent?) -> Unit)? =
        null

    fun setResultCallback(resultCallback: ((Intent?) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5202 && resultCode == Activity.RESULT_OK) {
            // Nothing happens if no callback was set.
            resultCallback?.invoke(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
