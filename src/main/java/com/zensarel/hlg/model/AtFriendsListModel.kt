package com.zensarel.hlg.model

import com.zensarel.hlg.model.main.feed.Author

/** The users one can mention: the list, and the user picked most lately. */
data class AtFriendsListModel(
    val authors: List<Author>? = null,
    val author: Author? = null,
)
