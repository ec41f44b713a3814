package app.publish.flow

import app.store.EventBus
import app.store.event.ProgressEvent

class PublishEventContinuation {
    fun run() {
        // Sends a fixed progress value of 95 to the app store.
        EventBus.app().dispatch(ProgressEvent(95))
    }
}
