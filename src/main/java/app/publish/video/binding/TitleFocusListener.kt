/*
 * Logs the same TITLE_EDIT event and creation id extra as the title click listener. It logs only
 * when the view gains focus and sends nothing when focus is lost.
 */
package app.publish.video.binding

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

/**
 * Focus changed listener for update title.
 */
class TitleFocusListener(private val activity: PublishVideoActivity) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (hasFocus) {
      val extras = Bundle().apply { putString("creation_id", activity.creationId) }
      EventTracker.trackClick("TITLE_EDIT", "2063243", extras)
    }
  }
}
