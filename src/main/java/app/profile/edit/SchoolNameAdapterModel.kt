/*
 * Epoxy list item for one school name. The holder looks up the text view once per item view, and
 * bind sets the name and attaches a SchoolItemClickListener that reports the shown name.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R

/**
 * 学校名称列表项
 */
internal abstract class SchoolNameAdapterModel : EpoxyModelWithHolder<SchoolNameAdapterModel.SchoolViewHolder>() {
    @EpoxyAttribute
    lateinit var schoolName: String

    @EpoxyAttribute
    var itemClickListener: ((String) -> Unit)? = null
    override fun bind(holder: SchoolViewHolder) {
        holder.tvSchoolName.text = schoolName
        // Each bind creates a new listener, which reads itemClickListener from this model at click
        // time.
        holder.tvSchoolName.setOnClickListener(SchoolItemClickListener(
            this
        ))
    }

    internal class SchoolViewHolder : EpoxyHolder() {
        lateinit var tvSchoolName: AppCompatTextView
        override fun bindView(itemView: View) {
            tvSchoolName = itemView.findViewById(R.id.tvSchoolName)
        }
    }
}
