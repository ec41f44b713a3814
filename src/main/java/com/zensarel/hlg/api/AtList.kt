package com.zensarel.hlg.api

/** The mentions in a comment being written, in text order. */
data class AtList(
    var items: MutableList<AtItemModel> = ArrayList(),
)
