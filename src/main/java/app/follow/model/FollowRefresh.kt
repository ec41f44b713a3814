package app.follow.model

/**
 * @param fromLongLink 是否来自长链信号
 */
data class FollowRefresh(val fromLongLink: Boolean)
