/*
 * Epoxy model for one filter tile. The holder's bindView must look up the three views before bind
 * uses them. bind shows the name, the selection background and the bitmap, and routes clicks to
 * clickListener through FilterClickListener; unbind removes that handler. Selection, bitmap and
 * callback are set on the model from outside, and a change shows only on the next bind.
 */
package app.publish.filter

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.FilterParams
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class FilterItem : EpoxyModelWithHolder<FilterItem.FilterViewHolder>() {
    var params: FilterParams? = null

    private var selected = false
    val isSelected: Boolean
        get() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    var bitmap: Bitmap? = null

    var clickListener: (() -> Unit)? = null

    override fun bind(holder: FilterViewHolder) {
        with(holder) {
            filterName.text = params?.name
            filterLayout.setOnClickListener (FilterClickListener(this@FilterItem))

            // Both branches set a color, so a recycled layout never keeps an earlier tile's
            // highlight.
            if(selected){
                filterLayout.setBackgroundColor(ContextCompat.getColor(holder.filterImage.context, R.color.selected))
            }
            else {
                filterLayout.setBackgroundColor(ContextCompat.getColor(holder.filterImage.context, R.color.backgroundColor))
            }

            // Loads the bitmap through Glide into a ThumbnailTarget, which alone puts the result
            // on filterImage.
            Glide.with(filterImage)
                .asBitmap()
                .load(bitmap)
                .into(ThumbnailTarget(holder, filterImage))
        }
    }

    override fun unbind(holder: FilterViewHolder) {
        with(holder) {
            // Clearing the handler keeps a recycled view from calling back into this model.
            filterLayout.setOnClickListener(null)
        }
    }

    class FilterViewHolder : EpoxyHolder() {
        lateinit var filterImage: AppCompatImageView
        lateinit var filterName: AppCompatTextView
        lateinit var filterLayout: LinearLayoutCompat

        override fun bindView(itemView: View) {
            filterImage = itemView.findViewById(R.id.filterImage)
            filterName = itemView.findViewById(R.id.filterName)
            filterLayout = itemView.findViewById(R.id.filterLayout)
        }
    }
}
