/*
 * One-shot listener: after the next Epoxy model build finishes, it unregisters itself and asks the
 * owner's dialog to scroll on layout change.
 */
package app.detail.guide

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class CommentListBuildListener(private val owner: CommentsObserver): OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        owner.controller.removeModelBuildListener(this)
        owner.dialog.scrollOnLayoutChange()
    }
}
