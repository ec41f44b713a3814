/*
 * Reports the clicked row's text to the model's itemClickListener when one is set; the view must
 * be an AppCompatTextView.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 学校名称点击，回调被点击的学校名称
 */
internal class SchoolItemClickListener(
    private val model: SchoolNameAdapterModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.itemClickListener?.invoke((view as AppCompatTextView).text.toString())
    }
}
