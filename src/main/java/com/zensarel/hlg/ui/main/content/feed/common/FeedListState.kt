package com.zensarel.hlg.ui.main.content.feed.common

/**
 * Display state of a feed list: no content, normal, or error.
 */
enum class FeedListState {
    //无内容状态
    EMPTY,

    //普通状态
    NORMAL,

    //错误状态
    ERROR
}
