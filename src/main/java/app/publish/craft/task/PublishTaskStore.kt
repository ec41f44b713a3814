package app.publish.craft.task

import com.zensarel.hlg.model.publish.edit.PublishEditModel

/**
 * State of the publish tasks, kept per craft and session while the app runs: which task was cancelled by the user,
 * the items of a craft as they were last processed (their uploaded keys and rotations, so a retry reuses them), and
 * the files the video export left. The publish service checks the cancel flag between its steps.
 */
object PublishTaskStore {
    private val cancelled = mutableSetOf<String>()
    private val snapshots = mutableMapOf<Long, List<PublishEditModel>>()
    private val exportVideos = mutableMapOf<String?, String>()
    private val watermarks = mutableMapOf<String, String>()

    private fun key(craftId: Long, sessionId: String) = "$craftId:$sessionId"

    @Synchronized
    fun isCancelled(craftId: Long, sessionId: String): Boolean = key(craftId, sessionId) in cancelled

    @Synchronized
    fun setCancelled(craftId: Long, sessionId: String, cancel: Boolean) {
        if (cancel) cancelled.add(key(craftId, sessionId)) else cancelled.remove(key(craftId, sessionId))
    }

    /** A task's events reach the app while the user has not cancelled it. */
    @Synchronized
    fun isActive(craftId: Long, sessionId: String): Boolean = !isCancelled(craftId, sessionId)

    /** The processing of the task is over: its cancel flag goes. */
    @Synchronized
    fun clearTask(craftId: Long, sessionId: String) {
        cancelled.remove(key(craftId, sessionId))
    }

    @Synchronized
    fun saveSnapshot(craftId: Long, list: List<PublishEditModel>) {
        snapshots[craftId] = list.toList()
    }

    /** The craft's items as last processed, or null if it never was. */
    @Synchronized
    fun getTaskState(craftId: Long, sessionId: String): List<PublishEditModel>? = snapshots[craftId]

    @Synchronized
    private fun snapshotItem(craftId: Long, index: Int, id: String): PublishEditModel? =
        snapshots[craftId]?.getOrNull(index)?.takeIf { it.id == id }

    /** The uploaded key of the craft's image at [index] when it was last processed, or null. */
    fun getImageKey(craftId: Long, index: Int, id: String): String? =
        snapshotItem(craftId, index, id)?.imageModel?.remotePath

    /** The rotation of the craft's image at [index] when it was last processed, or null. */
    fun getImageIndex(craftId: Long, index: Int, id: String): Float? =
        snapshotItem(craftId, index, id)?.imageModel?.rotation

    /** The upload token of the craft's video at [index] when it was last processed, or null. */
    fun getVideoKey(craftId: Long, index: Int, id: String): String? =
        snapshotItem(craftId, index, id)?.videoModel?.uploadToken

    @Synchronized
    fun saveExportVideo(creationId: String?, filePath: String) {
        exportVideos[creationId] = filePath
    }

    @Synchronized
    fun saveWatermarkPath(craftId: Long, sessionId: String, watermarkPath: String) {
        watermarks[key(craftId, sessionId)] = watermarkPath
    }
}
