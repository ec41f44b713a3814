/*
 * Pushes each emitted author array, null included, into the controller's atAuthors.
 */
package app.detail.cue

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.cue.AtActivity

class AuthorsObserver(
    private val activity: AtActivity
): Observer<Array<Author>?>{

    override fun onChanged(value: Array<Author>?) {
        activity.controllerOf().atAuthors = value
    }
}
