/*
 * Builds the Epoxy rows of the mention list. Each public property's setter stores the new value
 * and calls requestModelBuild, so any assignment rebuilds the list. buildModels emits rows in a
 * fixed order: the beebee row, a popular title when num is positive, the first num entries of
 * atAuthors, a follow title when more entries remain, those remaining entries, and finally an
 * optional footer. For example, with five authors and num 2 the list holds the beebee row, a
 * title, two rows, a second title, three rows and then the footer if it is enabled.
 */
package com.zensarel.hlg.ui.detail.cue

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Author
import app.detail.cue.AuthorItemModel_ as AtUserItemModel
import app.follow.ui.FooterModel
import app.tagsearch.all.MoreTitleModel_ as AtTitleItemModel

class AtController : EpoxyController() {
    public var beebee: Author? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    public var num: Int = 0
        set(value) {
            field = value
            requestModelBuild()
        }
    public var atAuthors: Array<Author>? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    public var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }
    public var showFooter: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    public var selectFriend: ((author: Author) -> Unit)? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // This row is added on every build, even when beebee is null.
        AtUserItemModel().apply {
            author(beebee)
            onAuthorClick(selectFriend)
            id(beebee?.userId)
        }.let { add(it) }


        // The title string is read from the application context on each build.
        if (num > 0) AtTitleItemModel()
            .apply {
                title(MainAppLike.getContext().getString(R.string.popular_people))
                id("at_title")
            }.let { add(it) }


        // num splits atAuthors into two sections: indices below num go here, and the rest go into
        // the later loop.
        atAuthors?.forEachIndexed { index, author ->
            if (index < num) {
                AtUserItemModel()
                    .apply {
                        author(author)
                        onAuthorClick(selectFriend)
                        id(author.userId)
                    }
                    .let { add(it) }
            }
        }

        // The second title appears only when atAuthors has more entries than num. With num 3 and
        // exactly three authors, this title is omitted.
        if (atAuthors != null && atAuthors!!.size > num)
            AtTitleItemModel().apply {
                title("关注的人")
                id("at_title_follow")
            }.let { add(it) }

        atAuthors?.forEachIndexed { index, author ->
            if (index >= num) AtUserItemModel().apply {
                author(author)
                onAuthorClick(selectFriend)
                id(author.userId)
            }.let { add(it) }
        }

        // The footer is added only while showFooter is true. hasMore decides what the footer
        // shows, and its height is fixed at 36.
        if (showFooter) {
            FooterModel().apply {
                hasMore(hasMore)
                height(36f)
                id("footer")
            }.let { add(it) }
        }
    }
}
