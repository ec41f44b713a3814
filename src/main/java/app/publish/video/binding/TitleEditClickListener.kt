/*
 * Logs a TITLE_EDIT click event, with the activity's creation id as an extra, on every click of
 * the view it is attached to.
 */
package app.publish.video.binding

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

/**
 * Click listener for update title.
 */
class TitleEditClickListener(private val activity: PublishVideoActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    val extras = Bundle().apply { putString("creation_id", activity.creationId) }
    EventTracker.trackClick("TITLE_EDIT", "2063243", extras)
  }
}
