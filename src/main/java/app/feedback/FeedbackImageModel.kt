/*
 * Epoxy model for one feedback image cell: it shows either a picked image that Glide loads from
 * uri, with a delete button, or an add icon when uri holds the placeholder. Callers must set
 * context and uri before binding, since both are lateinit; the two click listeners are optional
 * and are cleared on unbind.
 */
package app.feedback

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.pelnovik.video.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class FeedbackImageModel : EpoxyModelWithHolder<FeedbackImageModel.ImageHolder>() {
    lateinit var context: Context
    var imageClickListener: View.OnClickListener? = null
    var deleteClickListener: View.OnClickListener? = null
    lateinit var uri: String

    // Marks the "add image" slot instead of a picked image
    private val placeholderUri = "DEFAULT"

    /**
     * Caches the image and delete views found in the item layout, so bind does not look them up
     * again.
     */
    class ImageHolder : EpoxyHolder() {
        lateinit var imageView: AppCompatImageView
        lateinit var delView: AppCompatImageView
        override fun bindView(itemView: View) {
            imageView = itemView.findViewById(R.id.source_image)
            delView = itemView.findViewById(R.id.iv_del)
        }
    }

    /**
     * Detaching both listeners on unbind stops a recycled view from firing callbacks meant for its
     * previous model.
     */
    override fun unbind(holder: ImageHolder) {
        holder.imageView.setOnClickListener(null)
        holder.delView.setOnClickListener(null)
    }

    override fun bind(holder: ImageHolder) {
        super.bind(holder)
        if (uri != placeholderUri) {
            holder.delView.visibility = View.VISIBLE
            Glide.with(context).load(uri).apply(RequestOptions().transform(CenterCrop()))
                .into(holder.imageView)
        } else {
            holder.delView.visibility = View.GONE
            Glide.with(context).load(R.drawable.ic_add).apply(RequestOptions().transform(CenterCrop()))
                .into(holder.imageView)
        }
        holder.imageView.setOnClickListener(imageClickListener)
        holder.delView.setOnClickListener(deleteClickListener)
    }
}
