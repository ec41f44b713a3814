package com.zensarel.hlg.ui.detail.image

import app.detail.author.AuthorAvatarModel
import app.detail.image.ChargeItemModel
import app.detail.image.ChargeListAction2
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.main.feed.FeedItemDetail

/**
 * The charge row of an image post: the charge icon with the post's like count, then the avatars of
 * those who liked (charged) it. A tap on any of them opens the charge list of the post.
 */
class ImageElectricityController : EpoxyController() {
    // The row's model sets it on each bind (with setController, which builds nothing itself).
    var feedItemDetail: FeedItemDetail? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var feedItemId: String? = null

    override fun buildModels() {
        val detail = feedItemDetail ?: return
        add(ChargeItemModel().apply {
            id("charge", feedItemId)
            chargeId(feedItemId)
            click(ChargeListAction2(this@ImageElectricityController))
        })
        detail.authorList.forEach { author ->
            add(AuthorAvatarModel().apply {
                id("charger", author.userId)
                author(author)
                onAuthorClick { ChargeListAction2(this@ImageElectricityController).invoke() }
            })
        }
    }
}
