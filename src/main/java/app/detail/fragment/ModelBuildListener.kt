/*
 * One-shot build listener: after the next finished model build it unregisters itself and starts
 * the fragment's image layout listening.
 */
package app.detail.fragment

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class ModelBuildListener(private val owner: CommentObserver) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        owner.controller.removeModelBuildListener(this)
        owner.fragment.listenImageLayoutChange()
    }
}
