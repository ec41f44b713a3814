package app.feature.main.base.store.action

/** Posted when a publish page has handed its post on (true) and the flow is left. */
data class PublishFinishedAction(val finished: Boolean)
