/*
 * Shows the author header of a feed detail page as a routed fragment. In onCreate, ARouter injects
 * the "feed" and "position" arguments into the two @Autowired fields using the injector class in
 * this package. Once the view exists, onViewCreated either hides the header container or shows it
 * and calls bindAuthor. bindAuthor fills the avatar, name, verified badge, gender icon, click
 * listeners and follow button. Every lookup goes through requireView(), so bindAuthor throws if it
 * is called before onCreateView has returned or after the view is destroyed. The
 * FeedDetailViewModel is scoped to the activity, so sibling fragments of the same activity share
 * it.
 */
package com.zensarel.hlg.ui.detail

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.main.core.R
import app.detail.ui.AuthorClickListener
import app.detail.FeedDetailViewModel
import app.relation.fans.GenderIconHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.FollowButton
import common.util.display.DensityUtils

@Route(path = "/app/detail/wrapper/header/author")
class DetailHeaderFragment : Fragment() {

    @Autowired(name = "feed")
    @JvmField
    var feed: Feed? = null

    /**
     * Starts at -1, but the injector overwrites it with Bundle.getInt, which yields 0 when
     * "position" is missing.
     */
    @Autowired(name = "position")
    @JvmField
    var pos: Int = -1

    val viewModel by activityViewModels<FeedDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads feed. If injection leaves feed null, the header
        // stays in its inflated default state and no author is bound.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_detail_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feed?.let {
            // Feeds whose itemMedia equals 2 keep the container laid out but INVISIBLE, so it
            // still takes space; every other value shows the container and binds the author.
            if (it.itemMedia == 2) {
                requireView().findViewById<ConstraintLayout>(R.id.headContainer).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.headContainer).visibility =
                    View.VISIBLE
                bindAuthor(it.author)
            }
        }
    }

    fun bindAuthor(author: Author) {
        // The static images get the circle crop options. For animated WebP, optionalTransform
        // applies center crop and then circle crop to each frame, so animated avatars are also
        // round.
        val requestOptions = RequestOptions.circleCropTransform()
        Glide.with(requireView().findViewById<AppCompatImageView>(R.id.headImage))
            .load(author.avatar.url)
            .placeholder(GradientDrawable().apply {
                // While loading, the placeholder is a rounded rectangle in the main background
                // colour with an 18dp corner radius.
                setColor(ContextCompat.getColor(requireContext(), R.color.main_background))
                cornerRadius = DensityUtils.dpToPx(requireContext(), 18).toFloat()
            })
            .centerInside()
            .apply(requestOptions)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(CenterCrop(), CircleCrop()))
            )
            .into(requireView().findViewById<AppCompatImageView>(R.id.headImage))

        requireView().findViewById<AppCompatTextView>(R.id.name).apply {
            this.text = author.nickName
            requireView().findViewById<AppCompatImageView>(R.id.verifiedPersonal).visibility =
                if (author.certificate?.type == 1) View.VISIBLE else View.GONE
            val alphaIconRes = GenderIconHelper.genderIcon(author.gender, context)
            // When an icon exists, it is drawn at the end (right) of the name with 4dp padding.
            // Otherwise all compound drawables are cleared, so a previous icon never survives a
            // rebind.
            if (alphaIconRes != null) {
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, alphaIconRes),
                    null
                )
                this.compoundDrawablePadding = DensityUtils.dpToPx(context, 4)
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // The avatar and the name share the same listener type, so tapping either one acts on the
        // same author.
        arrayOf<View>(requireView().findViewById(R.id.headImage), requireView().findViewById(R.id.name)).forEach { view ->
            view.setOnClickListener(
                AuthorClickListener(
                    this@DetailHeaderFragment,
                    author
                )
            )
        }

        // Reads the fragment's feed field rather than the author parameter. If bindAuthor is
        // called while feed is null, the follow button is left untouched.
        feed?.let {
            requireView().findViewById<FollowButton>(R.id.follow).apply {
                this.visibility =
                    if (UserManager.userId != it.author.userId)
                        View.VISIBLE
                    else
                        View.INVISIBLE
            }
                .bind(
                    userId = it.author.userId,
                    pos = pos,
                    author = it.author,
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
