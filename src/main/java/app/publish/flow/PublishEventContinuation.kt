/*
 * Posts a publish status event carrying the value 95 on the event bus.
 */
package app.publish.flow

import app.base.event.EventBus
import app.base.event.publish.PublishStatusEvent

class PublishEventContinuation {
    fun run() {
        EventBus.get().post(PublishStatusEvent(95))
    }
}
