/*
 * Epoxy row model for a "more comments" footer: a label formatted from moreCount, up to three
 * round avatar images, and a clickable area. Callers set the fields and onMoreClicked before bind.
 * bind installs a CommentMoreClickListener that reads onMoreClicked at click time. unbind removes
 * it, so the recycled view keeps no reference to this model.
 */
package app.detail.image

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

abstract class CommentMoreModel: EpoxyModelWithHolder<CommentMoreModel.CommentMoreHolder>() {
    /**
     * Kept as a String; bind parses it only when it is non-empty and all digits.
     */
    var moreCount:String = ""
    var head1Url:String? = null
    var head2Url:String? = null
    var head3Url:String? = null

    var onMoreClicked:(()->Unit)? = null

    override fun unbind(holder: CommentMoreHolder) {
        holder.commentMoreLayout.setOnClickListener(null)
    }

    override fun bind(holder: CommentMoreHolder) {
        holder.commentMoreLayout.setOnClickListener(CommentMoreClickListener(this))
        holder.commentMore.text = holder.commentMore.context.getString(2131821398,moreCount)
        // The cast assumes the frame's layout params are RecyclerView.LayoutParams; any other type
        // throws here.
        val params = holder.commentMoreHolder.layoutParams as RecyclerView.LayoutParams
        // Four or fewer comments: the holder stays visible but gets a fixed small height
        val shouldHide = TextUtils.isDigitsOnly(moreCount)
                && moreCount.isNotEmpty()
                && moreCount.toInt() <= 4
        // isNotEmpty guards toInt, because TextUtils.isDigitsOnly accepts an empty string. GONE
        // only selects the branch below, and the else branch makes the frame visible again, so it
        // always ends VISIBLE. For example, "3" gives a 22dp height, while "12" or "abc" gives
        // WRAP_CONTENT.
        holder.commentMoreHolder.visibility = if (shouldHide) View.GONE else View.VISIBLE
        if (holder.commentMoreHolder.visibility==View.VISIBLE) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else{
            holder.commentMoreHolder.visibility = View.VISIBLE
            // dpToPx turns 22dp into pixels for the current screen density.
            params.height = DensityUtils.dpToPx(holder.commentMoreHolder.context,22)
        }
        // Reassigning the params makes the view lay out again with the new height.
        holder.commentMoreHolder.layoutParams = params
        val head1 = holder.head1
        val head2 = holder.head2
        val head3 = holder.head3
        // All three are hidden first because holders are recycled. Each avatar reappears only if
        // its own URL is non-empty, so head2 can show while head1 stays hidden.
        head1.visibility = View.GONE
        head2.visibility = View.GONE
        head3.visibility = View.GONE

        val head1Url = head1Url
        if (!head1Url.isNullOrEmpty()) {
            val head1Url1 = head1Url
            // Each avatar is loaded through Glide, scaled with centerInside and then cropped to a
            // circle.
            Glide.with(head1)
                .load(head1Url1)
                .centerInside()
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(head1)
            head1.visibility = View.VISIBLE
        }
        val head2Url = head2Url
        if (!head2Url.isNullOrEmpty()) {
            val head2Url1 = head2Url
            Glide.with(head2)
                .load(head2Url1)
                .centerInside()
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(head2)
            head2.visibility = View.VISIBLE
        }
        val head3Url = head3Url
        if (!head3Url.isNullOrEmpty()){
            val head3Url1 = head3Url
            Glide.with(head3)
                .load(head3Url1)
                .centerInside()
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(head3)
            head3.visibility = View.VISIBLE
        }
    }

    class CommentMoreHolder : EpoxyHolder(){
        lateinit var commentMore: AppCompatTextView
        lateinit var commentMoreLayout:ConstraintLayout
        lateinit var commentMoreHolder:FrameLayout
        lateinit var head1:AppCompatImageView
        lateinit var head2:AppCompatImageView
        lateinit var head3:AppCompatImageView
        override fun bindView(itemView: View) {
            commentMoreHolder = itemView.findViewById(R.id.commentMoreHolder)
            commentMoreLayout = itemView.findViewById(R.id.commentMoreLayout)
            commentMore = itemView.findViewById(R.id.commentMore)
            head1 = itemView.findViewById(R.id.head1)
            head2 = itemView.findViewById(R.id.head2)
            head3 = itemView.findViewById(R.id.head3)
        }
    }
}
