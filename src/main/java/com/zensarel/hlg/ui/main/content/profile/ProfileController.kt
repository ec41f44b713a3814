/*
 * Builds a single profile header model from the controller's author, banner, currency, hashtag and
 * flag properties. Each of these properties has a setter that stores the value and requests a
 * model build, so the header is rebuilt whenever any of them changes. The header's debug click is
 * forwarded to whatever debugListener holds at that moment.
 */
package com.zensarel.hlg.ui.main.content.profile

import app.client.core.ui.main.content.profile.ProfileTopHolderModel
import com.zensarel.hlg.model.hashtag.HashTagInfo
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.BannerConfigDto
import com.zensarel.hlg.model.main.feed.Feed
import com.airbnb.epoxy.EpoxyController

class ProfileController(
    val jumpDetailActivity:((Feed) -> Unit) ?= null
) : EpoxyController() {
    var author : Author?=null
        set(value) {
            field = value
            requestModelBuild()
        }

    var debugListener : (() -> Unit) ? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var newElectricIncome:Boolean ?= false
        set(value) {
            field = value
            requestModelBuild()
        }

    var currencyCenterSchema : String ?= null

            set(value) {
                field = value
                requestModelBuild()
            }

    var bannerConfigDto:BannerConfigDto ?= null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hashTagInfo: HashTagInfo? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hideHashTag: Boolean? = false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // A new model is created on every build. Epoxy compares it with the previous one and
        // rebinds the header only when a passed value differs.
        ProfileTopHolderModel().apply {
            // debugListener is read when the click happens, not when the model is built, so the
            // latest listener is called. A null listener makes the click do nothing.
            debugClickListener {
                debugListener?.invoke()
            }
            // The model has its own author, currencyCenterSchema, hashTagInfo and hideHashTag, which
            // would shadow the controller's inside apply.
            author(this@ProfileController.author)
            // userId is derived from author, so it is null whenever author is null.
            userId(this@ProfileController.author?.userId)
            newElectricIncome(newElectricIncome)
            currencyCenterSchema(this@ProfileController.currencyCenterSchema)
            bannerConfigDto(bannerConfigDto)
            hashTagInfo(this@ProfileController.hashTagInfo)
            hideHashTag(this@ProfileController.hideHashTag)
            add(this)
        }


    }

}
