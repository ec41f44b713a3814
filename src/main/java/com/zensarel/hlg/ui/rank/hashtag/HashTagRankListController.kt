/*
 * Turns a nullable list of hashtag rankings into Epoxy models: a fixed header, an author header
 * with the update time and a rules link, one row per ranking, then a footer. Each of the three
 * properties calls requestModelBuild when assigned, so callers can set them in any order and the
 * screen catches up.
 */
package com.zensarel.hlg.ui.rank.hashtag

import app.follow.ui.FooterModel
import app.follow.state.HeaderModel_ as HeaderModel
import app.rank.hashtag.HashTagRankItem_ as HashTagRankItemModel
import app.client.core.ui.rank.header.AuthorHeaderModel
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.discovery.HashTagRanking

/**
 * 排行榜列表控制器
 */
class HashTagRankListController : EpoxyController() {

    // 排行列表
    var list: List<HashTagRanking>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // 是否还有更多数据
    var hasMore = false
        set(value) {
            field = value
            requestModelBuild()
        }

    // 数据更新时间
    var updateTime: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Nothing is built until the list is set, not even the headers.
        val rankList = list ?: return
        add(HeaderModel().apply {
            id("header")
        })
        add(AuthorHeaderModel().apply {
            id("authorHeader")
            updateTime(this@HashTagRankListController.updateTime)
            ruleUrl("https://pages.example/rank/rules.html")
        })
        // The index is passed as the row position, so the first ranking gets position 0.
        rankList.forEachIndexed { index, hashTagRanking ->
            add(HashTagRankItemModel().apply {
                id(hashTagRanking.hashTag.id)
                ranking(hashTagRanking)
                position(index)
            })
        }
        // The footer appears only when at least one ranking row exists.
        if (rankList.isNotEmpty()) {
            add(FooterModel().apply {
                id("footer")
                hasMore(this@HashTagRankListController.hasMore)
            })
        }
    }
}
