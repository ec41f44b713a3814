package app.refresh.event

/**
 * Asks the main tab with [route] to refresh its content.
 */
class RefreshEvent(val route: String? = null)
