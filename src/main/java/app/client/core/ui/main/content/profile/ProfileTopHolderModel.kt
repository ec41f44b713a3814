package app.client.core.ui.main.content.profile

import android.view.ViewParent
import app.profile.content.ProfileHeaderModel
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTagInfo
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.BannerConfigDto

/**
 * The profile page's top row as ProfileController builds it: the profile header
 * (ProfileHeaderModel) with the setters the controller calls, as Epoxy generates them.
 * The debug click is the header's long press on the name; a new electric income pulses the
 * recharge image.
 */
open class ProfileTopHolderModel : ProfileHeaderModel() {

    var userId: String? = null

    var currencyCenterSchema: String? = null

    init {
        id("profile_top")
    }

    fun debugClickListener(listener: () -> Unit): ProfileTopHolderModel {
        onRefresh = listener
        return this
    }

    fun author(author: Author?): ProfileTopHolderModel {
        this.author = author
        return this
    }

    fun userId(userId: String?): ProfileTopHolderModel {
        this.userId = userId
        return this
    }

    fun newElectricIncome(newElectricIncome: Boolean?): ProfileTopHolderModel {
        showAnimation = newElectricIncome
        return this
    }

    fun currencyCenterSchema(currencyCenterSchema: String?): ProfileTopHolderModel {
        this.currencyCenterSchema = currencyCenterSchema
        return this
    }

    fun bannerConfigDto(bannerConfigDto: BannerConfigDto?): ProfileTopHolderModel {
        bannerConfig = bannerConfigDto
        return this
    }

    // As Epoxy generates it: a changed attribute makes the row bind again (listeners count only as
    // set or not).
    fun hashTagInfo(hashTagInfo: HashTagInfo?): ProfileTopHolderModel {
        this.hashTagInfo = hashTagInfo
        return this
    }

    fun hideHashTag(hideHashTag: Boolean?): ProfileTopHolderModel {
        this.hideHashTag = hideHashTag
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ProfileTopHolderModel || !super.equals(other)) return false
        return author == other.author && userId == other.userId && showAnimation == other.showAnimation &&
            currencyCenterSchema == other.currencyCenterSchema && bannerConfig == other.bannerConfig &&
            hashTagInfo == other.hashTagInfo && hideHashTag == other.hideHashTag && (onRefresh == null) == (other.onRefresh == null)
    }

    override fun hashCode(): Int =
        listOf(super.hashCode(), author, userId, showAnimation, currencyCenterSchema, bannerConfig, hashTagInfo, hideHashTag).hashCode()

    override fun createNewHolder(parent: ViewParent) = ProfileHolder()

    override fun getDefaultLayout() = R.layout.profile_header_model
}
