package app.client.core.data.status

/** Load state of a publish step; PublishStateSwitchMap maps these constants to switch indexes. */
enum class LoadStatus { START, ERROR, SUCCESS, NORMAL }
