/*
 * Epoxy model that binds one location row. With a location, bind shows the name and address,
 * recolours the hashtag ranges in the name, and sends clicks through LocationItemClickListener to
 * onItemClick. Without a location, it shows a permission prompt instead and sends clicks through
 * PermissionItemClickListener to onAddClick.
 */
package app.poi.locationrecommend

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.poi.LocationItem
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * @description: location存在时为地点模式，不存在时为权限授权模式
 */
abstract class LocationItemModel : EpoxyModelWithHolder<LocationItemModel.LocationItemHolder>() {
    var location: LocationItem? = null
    var onItemClick: ((LocationItem?) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null
    var emptyTip: String? = null

    override fun bind(holder: LocationItemHolder) {
        // The plain name is set first so the hashtag block below can replace it with a coloured
        // copy of the same text.
        location?.let {
            holder.locationTitle.text = location?.name
            holder.locationSubtitle.text = location?.address
            holder.location.setOnClickListener(LocationItemClickListener(this, holder))
        }
        // Each hashtag index is treated as an inclusive range, so end + 1 becomes the exclusive
        // span end; for example, start 0 and end 2 colour the first three characters.
        location?.hashTagIndexes?.let {  hashTagIndex ->
            if(hashTagIndex.isNotEmpty()) {
                val spannableString = SpannableString(location?.name )
                hashTagIndex.forEach {  indexMap->
                    if (indexMap.start < indexMap.end + 1 ) {
                        spannableString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(holder.locationTitle.context, R.color.black)),
                            indexMap.start,indexMap.end + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // 设置 ForegroundColorSpan 来改变文字颜色
                holder.locationTitle.text = spannableString
            }
        }
        if (location == null) {
            // 无地点时显示提示文案，点击回调onAddClick
            holder.locationTitle.text =
                if (emptyTip.isNullOrEmpty()) {
                    // An empty emptyTip counts as missing, so both null and "" fall back to the
                    // permission string resource.
                    holder.location.context.getString(R.string.grant_location_permission)
                } else {
                    emptyTip
                }
            holder.locationSubtitle.text = holder.locationTitle.context.getString(R.string.grant_location_permission_tip)
            holder.location.setOnClickListener(PermissionItemClickListener(this))
        }
    }

    /**
     * Caches the row's views once per inflated item; the lateinit fields throw if they are read
     * before bindView has run.
     */
    class LocationItemHolder : EpoxyHolder() {
        lateinit var location: ConstraintLayout
        lateinit var cover: AppCompatImageView
        lateinit var locationTitle: TextView
        lateinit var locationSubtitle: TextView

        override fun bindView(itemView: View) {
            location = itemView.findViewById(R.id.locationContainer)
            cover = itemView.findViewById(R.id.cover)
            locationTitle = itemView.findViewById(R.id.locationTitle)
            locationSubtitle = itemView.findViewById(R.id.locationSubtitle)
        }
    }
}
