package com.zensarel.hlg.model.main.feed

/** The share page of a user. */
data class UserShareModel(
    val url: String = "",
)
