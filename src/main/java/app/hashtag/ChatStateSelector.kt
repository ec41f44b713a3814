/*
 * Picks the chat data result out of the app state; it may be null.
 */
package app.hashtag

import app.media.store.state.AppState
import app.media.store.state.ChatDataResult

object ChatStateSelector : Function1<AppState, ChatDataResult?> {
    override fun invoke(state: AppState): ChatDataResult? = state.chatDataResult
}
