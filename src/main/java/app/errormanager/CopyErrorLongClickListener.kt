package app.errormanager

import android.view.View
import app.errormanager.data.ErrorData
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerController

class CopyErrorLongClickListener(private val errorData: ErrorData, private val controller: ErrorManagerController) : View.OnLongClickListener{
    override fun onLongClick(view: View?): Boolean {
        // Labeled block: TIME, TIMESTAMP, then the content on its own lines.
        val content = "TIME:${errorData.time}\n" +
                "TIMESTAMP:${errorData.timestamp}\n" +
                "ERROR_CONTENT:\n" +
                "${errorData.content}"
        controller.jumpToFeedback(3, content)
        // Returning true consumes the long press.
        return true
    }
}
