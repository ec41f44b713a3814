/*
 * On long press, formats one error record as labeled time, timestamp and content text and hands it
 * to the controller's feedback jump.
 */
package app.errormanager

import android.view.View
import app.error.data.ErrorData
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerController

class CopyErrorLongClickListener(private val errorData: ErrorData, private val controller: ErrorManagerController) : View.OnLongClickListener{
    override fun onLongClick(view: View?): Boolean {
        val content = "TIME:${errorData.errorTime}\n" +
                "TIMESTAMP:${errorData.errorID}\n" +
                "ERROR_CONTENT:\n" +
                "${errorData.errorContent}"
        controller.jumpToFeedback(3, content)
        // Returning true consumes the long press so no click follows.
        return true
    }
}
