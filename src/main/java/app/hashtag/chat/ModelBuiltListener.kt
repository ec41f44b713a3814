/*
 * One-shot Epoxy build listener: after the first model build it unregisters itself and has the
 * activity bind comment layout changes.
 */
package app.hashtag.chat

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class ModelBuiltListener(val owner: CommentListObserver) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(
        result: DiffResult
    ) {
        owner.controller.removeModelBuildListener(this)
        owner.activity.bindCommentLayoutChanges()
    }

}
