package com.zensarel.hlg.model.main.feed

/** One row of a fans, follows or member list. */
data class Fan(
    val user: Author,
)
