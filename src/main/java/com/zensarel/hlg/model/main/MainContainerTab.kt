package com.zensarel.hlg.model.main

/** A tab of a paged screen: the route it opens and its title, plus the server's tab settings. */
data class MainContainerTab(
    val path: String = "",
    val title: String = "",
    val id: String = "",
    val tabId: String = "",
    val type: Int = 0,
    val name: String? = null,
    val tabName: String? = null,
    val code: String? = null,
    val extra: String? = null,
    val key: String? = null,
    val route: String? = null,
    val fixedTab: String? = null,
    val clickEvent: String? = null,
    val description: String? = null,
    val tabLayout: Int = 0,
    val tabType: String? = null,
    val rcmdType: String? = null,
    val scene: Int = 0,
    val postTag: String? = null,
    val tagId: String? = null,
)
