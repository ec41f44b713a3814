/*
 * Epoxy list model for one filter choice. The caller sets the params, selected flag, preview
 * bitmap and click callback before binding. The holder finds the image, name and layout once in
 * bindView. bind then sets the name, click handler and background color, and loads the bitmap into
 * the image through Glide. unbind removes the click listener, so a recycled layout no longer calls
 * this model's callback.
 */
package publish.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.FilterParams
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class FilterItem : EpoxyModelWithHolder<FilterItem.FilterViewHolder>() {

    var filterParams: FilterParams? = null

    /**
     * In bind this picks between the selected and default primary background colors.
     */
    var selected = false

    var bitmap: Bitmap? = null

    /**
     * Invoked on each click of the whole item layout; if it is null, a click does nothing.
     */
    var onClick: (() -> Unit)? = null

    override fun bind(holder: FilterViewHolder) {
        holder.filterName.text = filterParams?.name
        holder.filterLayout.setOnClickListener { onClick?.invoke() }
        // Both branches set the color explicitly, so a recycled view never keeps the previous
        // item's highlight.
        if (selected) {
            holder.filterLayout.setBackgroundColor(
                ContextCompat.getColor(
                    holder.filterImage.context,
                    R.color.color_primary_default_selected
                )
            )
        } else {
            holder.filterLayout.setBackgroundColor(
                ContextCompat.getColor(
                    holder.filterImage.context,
                    R.color.color_primary_default
                )
            )
        }
        // Glide loads the in-memory bitmap, and only onResourceReady touches the image, so a
        // failed or cleared load leaves the current image unchanged.
        Glide.with(holder.filterImage).asBitmap().load(bitmap)
            .into(object : CustomViewTarget<AppCompatImageView, Bitmap>(holder.filterImage) {
                override fun onLoadFailed(errorDrawable: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    holder.filterImage.setImageBitmap(resource)
                }

                override fun onResourceCleared(placeholder: Drawable?) {

                }

            })
    }

    override fun unbind(holder: FilterViewHolder) {
        holder.filterLayout.setOnClickListener(null)
    }

    class FilterViewHolder : EpoxyHolder() {

        lateinit var filterImage: AppCompatImageView
        lateinit var filterName: AppCompatTextView
        lateinit var filterLayout: LinearLayoutCompat

        /**
         * The lateinit views must be filled here before bind uses them.
         */
        override fun bindView(itemView: View) {
            filterImage = itemView.findViewById(R.id.filterImage)
            filterName = itemView.findViewById(R.id.filterName)
            filterLayout = itemView.findViewById(R.id.filterLayout)
        }

    }

}
