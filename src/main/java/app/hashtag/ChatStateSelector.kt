package app.hashtag

import app.media.bus.state.AppState
import app.media.bus.state.ChatDataResult

/**
 * Reads the chat slice of app state. Returns null when none is present.
 */
object ChatStateSelector : Function1<AppState, ChatDataResult?> {
    override fun invoke(state: AppState): ChatDataResult? = state.chatDataResult
}
