package app.base.event.publish

import app.publish.model.CraftStatus
import com.zensarel.hlg.model.publish.PublishStateType

/** The publish task's state; a craft status (status) for the craft flow. */
data class PublishStateEvent(val type: PublishStateType? = null, val status: CraftStatus? = null) : support.event.PublishEvent {
    constructor(status: CraftStatus) : this(null, status)
}

/** The publish task's progress, 0 to 100. */
data class PublishStatusEvent(val progress: Int) : support.event.PublishEvent

/** The publish task ended; the bar keeps its last state. */
class PublishFinishEvent : support.event.PublishEvent

/** The cover uri chosen on the publish page. */
data class CoverUriEvent(val uri: String)

/** The publish task of craftId and sessionId failed. */
data class PublishErrorEvent(val craftId: Long, val sessionId: String) : support.event.PublishEvent

/** The stored state of a publish task, checked on start. */
data class PublishCheckEvent(val state: Any?) : support.event.PublishEvent

/** A video export ended: exporting tells whether it was saved locally, exportPath where. */
data class ExportDoneEvent(val exporting: Boolean, val exportPath: String)
