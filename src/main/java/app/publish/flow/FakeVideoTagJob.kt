/*
 * Writes the published item id onto the fake work record for the creation id and saves it; nothing
 * happens when no record matches.
 */
package app.publish.flow

import app.publish.fake.FakeWorkManager
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import com.zensarel.hlg.ui.publish.PublishService as DraftSession

class FakeVideoTagJob(
    private val creationId: String,
    private val draft: DraftSession,
    private val itemId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        FakeWorkManager.getByCreationId(creationId)?.apply {
            // The qualified receiver is needed because inside apply a plain itemId names the
            // record's own field.
            this.itemId = this@FakeVideoTagJob.itemId
            FakeWorkManager.update(this)
            Timber.tag("video fake ok ${videoPath} $itemId ${videoCover}")
        }
    }
}
