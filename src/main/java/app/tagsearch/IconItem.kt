package app.tagsearch

/**
 * One entry of the tag search navigator: the result route it opens, its label and icon, and the
 * tab type (2 user, 3 location, 4 brand, 5 goods).
 */
data class IconItem(val path: String, val label: String, val icon: Int, val type: Int)
