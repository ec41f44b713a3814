/*
 * Copies each emitted author, null included, into the activity controller's beebee.
 */
package app.detail.cue

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.cue.AtActivity

class AuthorObserver(private val activity: AtActivity
):Observer<Author?>{

    override fun onChanged(value: Author?) {
        activity.controllerOf().beebee = value
    }
}
