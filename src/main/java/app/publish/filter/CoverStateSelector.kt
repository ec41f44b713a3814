package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.PublishStoreSlice

/**
 * Always returns the publish store slice, which is never null.
 */
val coverStateSelector: (AppState) -> PublishStoreSlice = { 
    it.publishStore 
}
