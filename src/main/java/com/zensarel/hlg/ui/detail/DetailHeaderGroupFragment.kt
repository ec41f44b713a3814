/*
 * Shows the first hashtag of a feed as a header: a rounded image, a title, a popularity line and a
 * clickable container. ARouter fills feed in onCreate, and onViewCreated then calls bindHashTag,
 * so feed is already set when the views are bound. bindHashTag uses requireView, so it only works
 * while the fragment's view exists.
 */
package com.zensarel.hlg.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.flutter.channel.ViewIds
import app.detail.ui.HashTagClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import org.jetbrains.anko.dip

@Route(path = "/app/detail/wrapper/header/group")
class DetailHeaderGroupFragment : Fragment() {

    @JvmField
    @Autowired(name = "feed")
    var feed: Feed? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, or bindHashTag reads a null feed.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_header_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHashTag()
    }

    /**
     * Reads only the element at index 0 of hashTags. When feed or hashTags is null, the safe calls
     * pass null to Glide and to the text views.
     */
    fun bindHashTag() {
        // The image is center-cropped with 4 dp rounded corners. The optionalTransform applies the
        // same pair to WebpDrawable results, so WebP images get the same crop and rounding.
        Glide.with(
            requireView().findViewById<AppCompatImageView>(
                ViewIds.hashtagHeadImage
            )
        )
            .load(feed?.hashTags?.get(0)?.avatar?.url).apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(requireContext().dip(4))
                )
            ).optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(requireContext().dip(4))
                    )
                )
            )
            .into(requireView().findViewById(ViewIds.hashtagHeadImage))
        requireView().findViewById<AppCompatTextView>(ViewIds.hashtagTitle).text =
            feed?.hashTags?.get(0)?.name
        // The hashtag_popular format receives heat first and hotLabel second, and a null value is
        // passed as it is.
        requireView().findViewById<AppCompatTextView>(ViewIds.hashTagHot).text =
            getString(
                R.string.hashtag_popular,
                feed?.hashTags?.get(0)?.heat,
                feed?.hashTags?.get(0)?.hotLabel
            )
        // A click anywhere on the header container goes to a HashTagClickListener built with this
        // fragment.
        requireView().findViewById<ConstraintLayout>(ViewIds.headContainer).setOnClickListener(
            HashTagClickListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
