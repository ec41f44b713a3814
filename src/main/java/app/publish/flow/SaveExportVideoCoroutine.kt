/*
 * Points the fake work for a creation id at the exported video path, saves it and logs. It returns
 * quietly when the id is null or no work is found.
 */
package app.publish.flow

import app.publish.fake.FakeWorkManager
import app.reporting.util.Logger

class SaveExportVideoCoroutine(private val creationId: String?, private val exportPath: String) {
    private fun saveExportVideo() {
        creationId?:return
        val work = FakeWorkManager.getByCreationId(creationId)?:return
        work.videoPath = exportPath
        FakeWorkManager.update(work)
        Logger.log("video fake path ok $creationId $exportPath")
    }
}
