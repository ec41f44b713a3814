/*
 * Each setter calls onMutation() before it changes its field and returns this model, so calls
 * chain.
 */
package app.profile.edit

import android.view.ViewParent
import com.zensarel.hlg.R

/** The school row as Epoxy's processor would generate it from SchoolNameAdapterModel. */
internal class SchoolNameAdapterModel_ : SchoolNameAdapterModel() {
    override fun getDefaultLayout() = R.layout.school_name_adapter_model

    override fun createNewHolder(parent: ViewParent) = SchoolViewHolder()

    fun schoolName(schoolName: String) = apply { onMutation(); this.schoolName = schoolName }

    fun itemClickListener(listener: ((String) -> Unit)?) = apply { onMutation(); itemClickListener = listener }

    /**
     * The narrowed return type lets id() chain with the setters above.
     */
    override fun id(key: CharSequence?): SchoolNameAdapterModel_ = apply { super.id(key) }
}
