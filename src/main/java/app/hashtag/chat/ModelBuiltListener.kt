package app.hashtag.chat

import e.a.a.ia
import e.a.a.q_2

class ModelBuiltListener(val owner: CommentListObserver) : ia {
    override fun a(
        result: q_2
    ) {
        // Unregisters itself so that binding happens after the first build only.
        owner.controller.removeModelBuildListener(this)
        owner.activity.bindCommentLayoutChanges()
    }

}
