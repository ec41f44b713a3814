/*
 * Binds a user card in search results: a round avatar, also for animated WebP, a gender icon, the
 * publish count, the certificate name or id, a nickname with highlighted ranges, and a follow
 * button. The shared followStates map, keyed by user id, records whether the card's show event is
 * counted. Visibility state 2 reports it once and sets true, and state 3 drops the entry. The
 * lifecycle observer turns true into false on pause and false back into true on resume, reporting
 * again. Bind and unbind must pair, because bind adds the observer once per holder and unbind
 * removes it.
 */
package app.search.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.event.EventTracker
import app.relation.fans.GenderIconHelper
import app.utils.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.FollowButton
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class UserCardModel : EpoxyModelWithHolder<UserCardModel.UserCardHolder>() {
    /**
     * Copied into the holder on bind; its lifecycle gets the pause and resume observer.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Shared across cards. When it is null, nothing records a sent show, so every state-2 change
     * reports one.
     */
    var followStates: HashMap<String, Boolean>? = null
    var author: Author? = null
    var position: Int? = null
    var query: String? = null
    var tabName: String? = null

    @SuppressLint("SetTextI18n")
    override fun bind(holder: UserCardHolder) {
        holder.lifecycleOwner = lifecycleOwner
        // The WebP transform repeats the circle crop for animated WebP avatars, which the plain
        // circle transform does not reach.
        val options = RequestOptions.circleCropTransform()
        Glide.with(holder.headImage)
            .load(author?.avatar?.url)
            .centerInside()
            .apply(options)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        CircleCrop()
                    )
                )
            )
            .into(holder.headImage)

        val gender = author?.gender
        // Clears the icon from an earlier bind of this reused holder, so a card without a gender
        // shows none.
        holder.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (gender != null) {
            GenderIconHelper.getGenderIcon(gender, holder.userName.context)?.also {
                holder.userName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(holder.userName.context, it),
                    null
                )
                holder.userName.compoundDrawablePadding = DensityUtils.dpToPx(holder.userName.context, 4)
            }
        }

        // Both the row and the name open the profile through the same listener.
        listOf(holder.userLayout, holder.userName).forEach {
            it.setOnClickListener(UserCardClickListener(this))
        }
        // String concatenation turns a null publishNum into the text null.
        holder.fans.text =
            holder.fans.context.getString(R.string.search_user_publish) + " " + author?.publishNum
        // Certified users show the certificate name and the badge, others their id.
        if (author?.certificate?.type != 1) {
            // Any type other than 1 lands here, and so does a missing certificate.
            holder.personalId.text =
                holder.fans.context.getString(R.string.hlg_id) + " " + author?.hlgId
            holder.verImage.visibility = View.GONE
        } else {
            holder.personalId.text = author?.certificate?.name
            holder.verImage.visibility = View.VISIBLE
        }
        holder.userName.text = author?.nickName
        val nameIndices = author?.nameIndices
        if (author != null && nameIndices != null && nameIndices.isNotEmpty()) {
            val string = author?.nickName.orEmpty()
            val spannableString = SpannableString(string)
            nameIndices.forEach {
                val color = ContextCompat.getColor(
                    holder.userName.context,
                    R.color.color_popups_title_content
                )
                val colorSpan = ForegroundColorSpan(color)
                // The end index is inclusive, so a range of 2 to 4 colors characters 2, 3 and 4
                // through setSpan(2, 5). The range must lie inside the nickname, or setSpan
                // throws.
                spannableString.setSpan(colorSpan, it.start, it.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.userName.text = spannableString
        }
        author?.userId?.let {
            holder.follow.bind(it, tabName, position)
        }

        // The observer closes over this model and reads its author and followStates. Unbind sets
        // it back to null, so the next bind builds one for the new model.
        if (holder.lifecycleObserver == null) {
            holder.lifecycleObserver = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    // A shown card is marked false so that resume knows to report it again.
                    if (followStates?.get(author?.userId) == true) {
                        author?.userId?.let { followStates?.put(it, false) }
                    }
                }

                // Reports the card again when the page resumes after a pause.
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // Only entries set to false by onPause report again; missing entries are
                    // skipped.
                    if (followStates?.get(author?.userId) == false) {
                        author?.userId?.let { followStates?.put(it, true) }
                        trackUserCardShow()
                    }
                }
            }
            // When the owner is already resumed, ON_RESUME arrives at once, but it reports only
            // for a false entry.
            holder.lifecycleOwner?.lifecycle?.addObserver(holder.lifecycleObserver!!)
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: UserCardHolder) {
        // A missing or false entry is set to true and reported. While the entry stays true,
        // further state-2 changes send nothing.
        if (visibilityState == 2) {
            author?.let { author ->
                if (followStates?.get(author.userId) != true) {
                    followStates?.put(author.userId, true)
                    trackUserCardShow()
                }
            }
        } else if (visibilityState == 3) {
            // True or missing entries are removed, so the card reports again when next in state 2.
            // A false entry left by onPause stays, so resume can still report it.
            if (followStates?.get(author?.userId) != false) {
                followStates?.remove(author?.userId)
            }
        }
    }

    /**
     * Sends the show event. The tab name and user id may be null, and the position and query are
     * added only when set.
     */
    fun trackUserCardShow() {
        val bundle = Bundle()
        bundle.putString("tab_name", tabName)
        bundle.putString("user_id", author?.userId)
        position?.let { bundle.putInt("pos", it.inc()) }
        query?.let { bundle.putString("query", it) }
        EventTracker.trackEvent("USER_CARD", "2129590", bundle)
    }

    /**
     * Holds the views looked up in bindView. It also keeps the owner and observer, so unbind can
     * remove what bind added.
     */
    class UserCardHolder : EpoxyHolder() {
        lateinit var userLayout: FrameLayout
        lateinit var headImage: AppCompatImageView
        lateinit var verImage: AppCompatImageView
        lateinit var userName: AppCompatTextView
        lateinit var fans: AppCompatTextView
        lateinit var personalId: AppCompatTextView
        lateinit var follow: FollowButton

        var lifecycleOwner: LifecycleOwner? = null
        var lifecycleObserver: LifecycleObserver? = null

        override fun bindView(itemView: View) {
            userLayout = itemView.findViewById(R.id.userLayout)
            headImage = itemView.findViewById(R.id.headImage)
            verImage = itemView.findViewById(R.id.verImage)
            userName = itemView.findViewById(R.id.userName)
            fans = itemView.findViewById(R.id.fans)
            personalId = itemView.findViewById(R.id.personalId)
            follow = itemView.findViewById(R.id.follow)
        }

    }

    override fun unbind(holder: UserCardHolder) {
        // Removes the observer from the owner it was added to before clearing both, so a recycled
        // holder stops reporting for the old model.
        holder.lifecycleObserver?.apply {
            holder.lifecycleOwner?.lifecycle?.removeObserver(this)
        }
        holder.lifecycleObserver = null
        holder.lifecycleOwner = null
    }
}
