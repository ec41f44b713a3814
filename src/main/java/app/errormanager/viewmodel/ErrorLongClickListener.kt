/*
 * On a long click, formats one error record as TIME, TIMESTAMP and ERROR_CONTENT lines and passes
 * the text to the controller's jumpToFeedback.
 */
package app.errormanager.viewmodel

import android.view.View
import app.error.data.ErrorData
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerController

class ErrorLongClickListener(
    val errorData: ErrorData,
    val controller: ErrorManagerController
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val settings = StringBuilder()
        settings.append("TIME:")
            .append(
                errorData.errorTime
            ).append("\n")
            .append("TIMESTAMP:")
            .append(errorData.errorID).append("\n")
            .append("ERROR_CONTENT:")
            .append("\n")
            .append(errorData.errorContent)
        controller.jumpToFeedback(3, settings.toString())
        // Returning true marks the long click as handled.
        return true
    }

}
