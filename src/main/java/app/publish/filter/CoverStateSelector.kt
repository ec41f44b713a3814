/*
 * Returns AppState.coverState; coverStateMapper narrows subscriptions through it.
 */
package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.CoverState

val coverStateSelector: (AppState) -> CoverState = { 
    it.coverState 
}
