/*
 * Shows a short publish_toast message when the shared app state holds a publish of type START, and
 * returns true only in that case.
 */
package app.publish.toast

import android.content.Context
import android.widget.Toast
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.PublishStateType

object PublishToastHelper {
    fun showStartToast(context: Context): Boolean {
        // The bus state must be an AppState or this cast throws; a null publishState falls through
        // to false.
        val appState = EventBus.instance.state as AppState
        if (appState.publishState?.type == PublishStateType.START) {
            val string = context.getString(R.string.publish_toast)
            val publishNowToast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
            app.toast.ToastUtils.show(publishNowToast)
            return true
        }
        return false
    }
}
