/*
 * Builds a FakeWork from the activity's current content, thumbnail size and creationId, then hands
 * it to FakeWorkManager.
 */
package app.publish.video.binding

import app.publish.fake.FakeWork
import app.publish.fake.FakeWorkManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

/**
 * Each read of this property builds a new lambda. The lambda returns the Long from
 * FakeWorkManager.insert, because that call is its last expression.
 */
internal val PublishVideoActivity.generateThumb: (width: Int, height: Int) -> Long get() = { width, height ->
    val work = FakeWork(
        videoCover = publishViewModel.contentLiveData.value ?: "",
        height = height,
        width = width,
        creationId = creationId
    )
    FakeWorkManager.insert(work)
}
