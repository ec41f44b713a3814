package app.main.core.base.conversation

import java.util.concurrent.ConcurrentHashMap

object ConversationRepository {
    /** Page events of the conversation screens, by page; emptied when the account signs out. */
    object PageEventCenter {
        val events = ConcurrentHashMap<String, Any>()

        fun clear() = events.clear()
    }
}
