/*
 * Renders a profile header as an Epoxy model: avatar, name, id, follower and following counts,
 * action buttons, introduction, tag chips, an invite banner and a hashtag card. ProfileHolder
 * looks up all views once in bindView and creates the pulse animator there. bind fills the views
 * from the model's attributes, and it picks the own-profile or other-profile layout by comparing
 * the author's userId with UserManager.userId. bind also subscribes the holder to the EventBus
 * store and installs a per-bind UserMapCallback that receives forwarded UserConfig states. unbind
 * undoes the subscription, the callback, most click listeners and the animation, so a recycled
 * holder starts clean.
 */
package app.profile.content

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.media.env.AppEnv
import app.media.DisplayUtils
import app.event.EventTracker
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.UserConfig
import app.social.SocialTagResolver
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.hashtag.HashTagInfo
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.BannerConfigDto
import com.zensarel.hlg.ui.components.FollowButton
import com.zensarel.hlg.ui.components.detail.ExpandableTextView
import com.zensarel.hlg.ui.components.discovery.HlgFlowLayout
import com.zensarel.hlg.ui.components.profile.GenderTextView
import common.util.display.DensityUtils
import org.rekotlin.StoreSubscriber
import app.main.content.profile.FansClickListener
import app.main.content.profile.BannerClickListener

@EpoxyModelClass
abstract class ProfileHeaderModel: EpoxyModelWithHolder<ProfileHeaderModel.ProfileHolder>() {

    @EpoxyAttribute
    var author: Author? = null

    @EpoxyAttribute
    var hashTagInfo: HashTagInfo? = null

    @EpoxyAttribute
    var bannerConfig: BannerConfigDto? = null

    @EpoxyAttribute
    var wsNum: String? = null

    @EpoxyAttribute
    var onRefresh: (() -> Unit)? = null

    /**
     * Nullable flag read only as showAnimation == true, so null behaves like false: no pulse and
     * no profileAddImage.
     */
    @EpoxyAttribute
    var showAnimation: Boolean ?= true

    /**
     * Checked at the very end of bind, so true hides the hashtag card even after the card logic
     * made it visible, and it also hides the divider line.
     */
    @EpoxyAttribute
    var hideHashTag: Boolean? = false


    /**
     * Caches the header's views and is itself the object subscribed to the EventBus store; it does
     * not handle UserConfig states itself but passes them on through listener.
     */
    class ProfileHolder : EpoxyHolder() , StoreSubscriber<UserConfig> {
        lateinit var head: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var follow: AppCompatTextView
        lateinit var followNum: AppCompatTextView
        lateinit var hlgId: AppCompatTextView
        lateinit var fans: AppCompatTextView
        lateinit var fansNum: AppCompatTextView
        lateinit var ws: AppCompatTextView
        lateinit var wsNum: AppCompatTextView
        lateinit var content: ExpandableTextView
        lateinit var editProfile: AppCompatButton
        lateinit var message: FrameLayout
        lateinit var toFollow: FollowButton
        lateinit var profileTag: ConstraintLayout
        lateinit var profileTagImage: AppCompatImageView
        lateinit var profileTagText: AppCompatTextView
        lateinit var hashTagImage: AppCompatImageView
        lateinit var hashTagNum: AppCompatTextView
        lateinit var hashTagDesc: AppCompatTextView
        lateinit var flowLayout: HlgFlowLayout
        lateinit var hashTagShape: AppCompatImageView
        lateinit var hashTagBottomShape: AppCompatImageView
        lateinit var hashTagLayout: RelativeLayout
        lateinit var profileRechargeImage: AppCompatImageView
        lateinit var profileEnter: AppCompatImageView
        lateinit var profileAddImage:AppCompatImageView
        /**
         * Created once per holder in bindView and reused across binds, which is why bind and
         * unbind cancel it and strip its update listeners instead of creating a new one.
         */
        var animator: ValueAnimator? = null
        lateinit var inviteImage: AppCompatImageView
        lateinit var line: View

        /**
         * Set to a fresh UserMapCallback on every bind and cleared in unbind; while it is null,
         * newState drops incoming states.
         */
        var listener: StoreSubscriber<UserConfig>?= null


        // Prepares the pulsing alpha animator; it is started in bind
        fun startAnimation(){
            // Runs from 1 down to 0.5 in 800 ms and then back again, forever. bind turns each
            // animated value into profileRechargeImage's alpha.
            animator = ValueAnimator.ofFloat(1f,0.5f)
            animator?.apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        }




        /**
         * Epoxy calls this once when the holder is created, before any bind, so every lateinit
         * view and the animator exist by the time bind runs.
         */
        override fun bindView(itemView: View) {
            head = itemView.findViewById(R.id.profileHeadImage)
            name = itemView.findViewById(R.id.profileName)
            follow = itemView.findViewById(R.id.profileFollow)
            followNum = itemView.findViewById(R.id.profileFollowNum)
            hlgId = itemView.findViewById(R.id.hlgId)
            fans = itemView.findViewById(R.id.profileFans)
            fansNum = itemView.findViewById(R.id.profileFansNum)
            ws = itemView.findViewById(R.id.profileWs)
            wsNum = itemView.findViewById(R.id.profileWsNum)
            content = itemView.findViewById(R.id.profileContent)
            editProfile = itemView.findViewById(R.id.profileEdit)
            message = itemView.findViewById(R.id.profileMessage)
            toFollow = itemView.findViewById(R.id.profileToFollow)
            flowLayout = itemView.findViewById(R.id.flowLayout)
            profileTag = itemView.findViewById(R.id.profileTag)
            profileTagImage = itemView.findViewById(R.id.profileTagImage)
            profileTagText = itemView.findViewById(R.id.profileTagText)
            hashTagImage = itemView.findViewById(R.id.hashTagImage)
            hashTagNum = itemView.findViewById(R.id.hashTagNum)
            hashTagDesc = itemView.findViewById(R.id.hashTagDesc)
            hashTagShape = itemView.findViewById(R.id.imageShape)
            hashTagBottomShape= itemView.findViewById(R.id.imageShapeBottom)
            hashTagLayout = itemView.findViewById(R.id.hashTagLayout)
            profileRechargeImage = itemView.findViewById(R.id.profileRechargeImage)
            profileEnter = itemView.findViewById(R.id.profileEnter)
            profileAddImage = itemView.findViewById(R.id.profileAddImage)
            inviteImage = itemView.findViewById(R.id.inviteImage)
            line = itemView.findViewById(R.id.line)
            startAnimation()
        }

        /**
         * Forwards to whatever callback the current bind installed; nothing happens if no model is
         * bound.
         */
        override fun newState(state: UserConfig) {
            listener?.newState(state)
        }

    }

    /**
     * Writes the count straight into the holder's wsNum view; bind passes the looked-up follow
     * count or "0".
     */
    fun showWsNum(holder: ProfileHolder , wallet: String) {
        holder.wsNum.text = wallet
    }

    /**
     * Reverses bind so a recycled holder keeps no reference to this model. The animator is
     * cancelled before alpha is reset, because a still-running animator would overwrite the alpha
     * with its next frame.
     */
    override fun unbind(holder: ProfileHolder) {
        holder.name.setOnLongClickListener(null)
        holder.head.setOnClickListener(null)
        holder.ws.setOnClickListener(null)
        holder.editProfile.setOnClickListener(null)
        holder.content.setOnClickListener(null)
        holder.follow.setOnClickListener(null)
        holder.fans.setOnClickListener(null)
        holder.message.setOnClickListener(null)
        // Stops store updates reaching this holder; together with clearing listener this ends the
        // holder's link to the model.
        EventBus.current().unsubscribe(holder)
        holder.listener = null
        holder.animator?.cancel()
        holder.profileRechargeImage.alpha = 1f
        holder.animator?.removeAllUpdateListeners()
        holder.inviteImage.setOnClickListener(null)
    }

    override fun bind(holder: ProfileHolder) {
        // The holder, not the model, is the subscriber, so the subscription follows the recycled
        // view and must be undone in unbind.
        EventBus.current().subscribe(holder, ProfileBindListener)
        holder.listener = UserMapCallback(this, holder)
        // The circle crop covers static images. Animated WebP frames come back as WebpDrawable,
        // which the ordinary bitmap transforms skip, so optionalTransform applies the same
        // center-inside plus circle-crop to them.
        val requestOptions = RequestOptions.circleCropTransform()
        Glide
            .with(holder.head)
            .load(author?.oriAvatar?.url)
            .centerInside()
            .apply(requestOptions)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterInside(),
                        CircleCrop()
                    )
                )
            )
            .into(holder.head)
        holder.head.setOnClickListener(AvatarClickListener(this))
        holder.name.text = author?.nickName
        // The nickname becomes long-pressable only when AppEnv allows it for this context;
        // otherwise no listener is set here, and unbind clears any earlier one.
        if (AppEnv.canLongPress(holder.name.context)) {
            holder.name.setOnLongClickListener(ActionLongClickListener(this))
        }

        // Fans, follows, recharge and enter controls are shown only on the viewer's own profile
        // and are removed from layout otherwise.
        listOf(
            holder.fans,
            holder.fansNum,
            holder.follow,
            holder.followNum,
            holder.profileRechargeImage,
            holder.profileEnter,
        ).forEach {
            it.visibility =
                if (author?.userId == UserManager.userId) View.VISIBLE else View.GONE
        }
        // A missing author or count shows "0" rather than empty text.
        holder.fansNum.text = author?.fans ?: "0"
        holder.followNum.text = author?.follows ?: "0"

        // Value shown in wsNum, looked up by the author's id
        val userConfig = (EventBus.current().state).userConfig
        // The key is the userId as a string. With no author, the Kotlin toString of null gives the
        // key "null", and a failed lookup falls back to "0".
        showWsNum(holder,userConfig?.followCounts?.get(author?.userId.toString()) ?: "0")

        // profileAddImage needs both conditions: animation enabled and the author is the current
        // user. Any other combination hides it.
        if (showAnimation == true) {
            if (author?.userId == UserManager.userId) {
                holder.profileAddImage.visibility = View.VISIBLE
            } else {
                holder.profileAddImage.visibility = View.GONE
            }
        } else {
            holder.profileAddImage.visibility = View.GONE
        }
        // Because the animator is shared across binds, a pulse left running from an earlier bind
        // is stopped, its listeners are removed and alpha is reset to 1, so two update listeners
        // never drive the same view.
        holder.animator?.let {
            if (it.isRunning) {
                it.cancel()
                it.removeAllUpdateListeners()
                holder.profileRechargeImage.alpha=1f
            }
        }

        // The update listener is attached right after start, so every later frame sets
        // profileRechargeImage's alpha between 1 and 0.5.
        if (showAnimation == true) {
            holder.animator?.start()
            holder.animator?.addUpdateListener {
                val value = it.animatedValue as Float
                holder.profileRechargeImage.alpha = value
            }
        }
        listOf(
            holder.ws, holder.wsNum, holder.profileRechargeImage,
            holder.profileEnter, holder.profileAddImage
        ).forEach {
            // Each of the five views gets its own ProfileActionClickListener holding this model
            // and holder.
            it.setOnClickListener(ProfileActionClickListener(this,holder))
        }
        holder.hlgId.text = holder.hlgId.context.getString(R.string.hlgId, author?.hlgId)
        // Only certificate type 1 shows the tag row with the certificate text; any other type or a
        // missing certificate hides it.
        if (author?.certificate?.type == 1) {
            holder.profileTag.visibility = View.VISIBLE
            holder.profileTagText.text = author?.certificate?.text
        } else {
            holder.profileTag.visibility = View.GONE
        }
        holder.editProfile.setOnClickListener(EditProfileClickListener)
        listOf(holder.follow, holder.followNum).forEach {
            it.setOnClickListener(FollowClickListener(this))
        }
        listOf(holder.fans, holder.fansNum).forEach {
            it.setOnClickListener(FansClickListener(this))
        }
        holder.message.setOnClickListener(MessageClickListener(this))
        author?.let {
            holder.toFollow.bind(it.userId)
        }
        // Uses the same string comparison as the banner, intro and hashtag checks: on your own
        // profile you get Edit, on anyone else's you get Follow and Message.
        if (author?.userId.toString() == UserManager.userId) {
            holder.toFollow.visibility = View.GONE
            holder.message.visibility = View.GONE
            holder.editProfile.visibility = View.VISIBLE
        } else {
            holder.toFollow.visibility = View.VISIBLE
            holder.message.visibility = View.VISIBLE
            holder.editProfile.visibility = View.GONE
        }
        // The banner appears only on your own profile and only when h5Url is non-empty. In that
        // case a BANNER tracking event carrying the URL is sent on every bind, so rebinding the
        // same model logs the event again.
        if (author?.userId.toString() == UserManager.userId) {
            if (bannerConfig?.h5Url.isNullOrEmpty()) {
                holder.inviteImage.visibility = View.GONE
            } else {
                holder.inviteImage.visibility = View.VISIBLE
                val submitParam = Bundle().apply {
                    putString("H5_url", bannerConfig?.h5Url)
                }
                EventTracker.trackEvent("BANNER", "2444736", submitParam)
                holder.inviteImage.setOnClickListener(BannerClickListener(this))
                val backgroundColor = ContextCompat.getColor(
                    holder.inviteImage.context,
                    R.color.bg_video_library
                )
                // The placeholder is a flat rounded rectangle using the same radius as the loaded
                // image's RoundedCorners, so the corners do not jump when the image arrives.
                val helpDrawable = GradientDrawable()
                helpDrawable.setColor(backgroundColor)
                val radius = DensityUtils.dpToPx(holder.hashTagImage.context, 4)
                helpDrawable.cornerRadius = radius.toFloat()
                Glide.with(holder.inviteImage)
                    .load(bannerConfig?.imageUrl)
                    .placeholder(helpDrawable)
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(radius)
                            )
                    )
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(radius)
                            )
                        )
                    )
                    .into(holder.inviteImage)
            }
        } else {
            holder.inviteImage.visibility = View.GONE
        }
        val context = holder.content.context
        // Width is the screen width minus DensityUtils.dpToPx(context, 16) on each side. It is set before any
        // setFullOriginalText below.
        val width = DisplayUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16) - DensityUtils.dpToPx(context, 16)
        // ExpandableTextView gets its layout width before any text is set.
        holder.content.initWidth(width)
        holder.content.visibility = View.VISIBLE
        // An empty or missing introduction has two outcomes. On your own profile a placeholder
        // string with an icon opens intro editing; on anyone else's profile the text view is
        // removed.
        if (author?.selfIntroduction.isNullOrEmpty()) {
            if (author?.userId.toString() == UserManager.userId) {
                holder.content.setFullOriginalText(holder.content.context.getString(R.string.empty_description))
                holder.content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_suos, 0, 0, 0)
                holder.content.setOnClickListener(EditIntroClickListener)
            } else {
                holder.content.visibility = View.GONE
            }
        } else {
            // The text is reset only when it differs from what the view already holds. The !!
            // cannot fail here because the outer branch excluded null and empty.
            if (author?.selfIntroduction != holder.content.originalText) {
                holder.content.setFullOriginalText(author?.selfIntroduction!!)
            }
            // Clears the edit listener and icon that an earlier own-profile bind with an empty
            // intro may have left on this reused view.
            holder.content.setOnClickListener(null)
            holder.content.setCompoundDrawables(null, null, null, null)
        }
        // Chips are collected in a fixed order: age (carrying gender), social tag, constellation,
        // then free tag. Each is added only when its source value is non-null.
        val genderList = mutableListOf<GenderTextView.GenderData>()
        author?.age?.let {
            genderList.add(
                GenderTextView.GenderData(
                    holder.fans.context.getString(R.string.profile_age, it),
                    author?.gender ?: "",
                    true
                )
            )
        }
        author?.let {
            it.social?.let { social->
                SocialTagResolver.resolve(social, holder.content.context)?.let {
                    // The social chip is added only when SocialTagResolver returns a non-null
                    // result for the author's social value.
                    genderList.add(GenderTextView.GenderData(holder.fans.context.getString(R.string.profile_social_tag), author?.social, false))

                }
            }
        }
        author?.constellation?.let {
            genderList.add(GenderTextView.GenderData(it))
        }
        author?.tag?.let {
            genderList.add(GenderTextView.GenderData(it))
        }
        // The chip container is hidden when AppEnv says so, but it is still cleared and refilled
        // below.
        if (AppEnv.isHideProfileTags()){
            holder.flowLayout.visibility = View.GONE
        } else {
            holder.flowLayout.visibility = View.VISIBLE
        }
        // The holder is reused, so chips from a previous bind must be removed before adding the
        // new ones.
        holder.flowLayout.removeAllViews()
        genderList.forEach {
            holder.flowLayout.addView(
                GenderTextView(holder.flowLayout.context).apply {
                    setGenderString(it)
                },
                ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
            )
        }
        // The own profile always shows the hashtag card, other profiles only when it has entries
        val isSelf =
            author?.userId.toString() == UserManager.userId
        // The elvis binds tighter than >, so this reads (count ?: 0) > 0. With another user's
        // profile and a null hashTagInfo, 0 > 0 is false and the card is hidden.
        if (isSelf || hashTagInfo?.count ?: 0 > 0) {
            holder.hashTagLayout.visibility = View.VISIBLE
            val hashTagCount = hashTagInfo?.count ?: 0
            val backgroundColor = ContextCompat.getColor(
                holder.hashTagImage.context,
                R.color.bg_video_library
            )
            val helpDrawable = GradientDrawable()
            helpDrawable.setColor(backgroundColor)
            val radius = DensityUtils.dpToPx(holder.hashTagImage.context, 4)
            helpDrawable.cornerRadius = radius.toFloat()
            Glide.with(holder.hashTagImage)
                .load(hashTagInfo?.image?.url)
                .placeholder(helpDrawable)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(radius)
                        )
                )
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(radius)
                        )
                    )
                )
                .into(holder.hashTagImage)
            // A positive count shows the participation count string. Your own profile with no
            // entries shows the invite-to-participate string.
            holder.hashTagNum.text = if (hashTagInfo != null && hashTagCount > 0) {
                holder.hashTagNum.context.getString(
                    R.string.num_participate,
                    hashTagCount
                )
            } else {
                holder.hashTagNum.context.getString(R.string.to_participate)
            }
            holder.hashTagDesc.text = hashTagInfo?.desc ?: ""
            // The two decorative shapes appear only when there is at least one entry, so your own
            // empty card shows without them.
            if (hashTagCount > 0) {
                holder.hashTagBottomShape.visibility = View.VISIBLE
                holder.hashTagShape.visibility = View.VISIBLE
            } else {
                holder.hashTagBottomShape.visibility = View.GONE
                holder.hashTagShape.visibility = View.GONE
            }
            holder.hashTagLayout.setOnClickListener(HashtagClickListener(this))
        } else {
            holder.hashTagLayout.visibility = View.GONE
        }
        // This runs last and overrides the card's earlier visibility; the divider line follows the
        // same flag.
        if (hideHashTag == true){
            holder.hashTagLayout.visibility = View.GONE
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }
}
