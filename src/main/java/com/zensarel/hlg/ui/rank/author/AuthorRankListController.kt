/*
 * An Epoxy controller that turns an author ranking list into rows: a header, an author header with
 * the update time and a help link, one item per author, and a footer. Setting any of its three
 * properties requests a rebuild. A null list produces no rows at all, and an empty list produces
 * only the two headers.
 */
package com.zensarel.hlg.ui.rank.author

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.discovery.AuthorRanking
import app.client.core.ui.rank.header.AuthorHeaderModel as AuthorHeaderModel_
import app.flutter.channel.ui.rank.author.AuthorRankItemModel_
import app.follow.ui.FooterModel_
import app.follow.state.HeaderModel_

class AuthorRankListController : EpoxyController() {

    /**
     * Each setter stores the value and then calls requestModelBuild, so assigning several
     * properties in a row leaves the build to read whichever values are current.
     */
    var authorList: List<AuthorRanking>? = null

        set(value) {

            field = value

            requestModelBuild()

        }

    var hasMore: Boolean = false

        set(value) {

            field = value

            requestModelBuild()

        }
    var updateTime: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // 用于存储不同项目的可见性状态
    // Map类型，键为String，值为Boolean

    var visibleItems = hashMapOf<String, Boolean>()

    override fun buildModels() {
        authorList?.let { authorRankList ->  // 作者排行榜数据不为空时
            val headerModel = HeaderModel_()
            headerModel.id("header")
            add(headerModel)

            val topAuthorHeaderModel = AuthorHeaderModel_()
            topAuthorHeaderModel.updateTime(updateTime)
            topAuthorHeaderModel.linkUrl("https://help.example/doodle/o/WBrIHePr.html")
            topAuthorHeaderModel.id("authorHeader")
            add(topAuthorHeaderModel)
            authorRankList.forEachIndexed { index, authorRanking ->
                // 创建作者排前面的模型并添加到控制器中
                // 这里使用了自定义的模型AuthorRankItemModel，并设置相关属性
                AuthorRankItemModel_().apply {
                    // The rank is one-based and the position is zero-based, so the third author
                    // gets rank 3 and position 2.
                    rank(index +1)
                    ranking(authorRanking)
                    position(index)
                    visibleItems(this@AuthorRankListController.visibleItems)
                    id(authorRanking.id.toString())
                    add(this)
                }
            }
            // The footer appears only when there is at least one author, and it shows the current
            // hasMore value.
            if(authorRankList.isNotEmpty()){
                // 创建作者排前面的底部模型并添加到控制器中
                // 这里使用了自定义的模型FooterModel，并设置相关属性
                FooterModel_().apply {
                    hasMore(this@AuthorRankListController.hasMore)
                    id("footer")
                    add(this)
                }
            }


        }
    }
}
