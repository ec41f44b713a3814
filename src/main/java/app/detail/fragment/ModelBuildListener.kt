package app.detail.fragment

import e.a.a.ia
import e.a.a.q_2

class ModelBuildListener(private val owner: CommentObserver) : ia {
    override fun a(result: q_2) {
        // Fires once: it unregisters on the first build, then sets up the layout listener.
        owner.controller.removeModelBuildListener(this)
        owner.fragment.listenImageLayoutChange()
    }
}
