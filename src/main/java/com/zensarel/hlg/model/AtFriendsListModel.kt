package com.zensarel.hlg.model

import com.zensarel.hlg.model.main.feed.Author

/**
 * A page of the users one can mention: the list, the user picked most lately, whether more pages
 * follow, how many there are in all and the cursor (source) of the next page.
 */
data class AtFriendsListModel(
    val authors: Array<Author>? = null,
    val author: Author? = null,
    val hasMore: Boolean? = null,
    val count: Int? = null,
    val source: String? = null,
)
