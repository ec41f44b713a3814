/*
 * When a social-media item is picked, centers and recolors the shown item view, then copies the
 * adapter item's text into the view model's social field, which submitProfile requires to be
 * non-empty.
 */
package app.profile.edit

import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * 社交媒体选择监听器
 */
internal class ProfileSpinnerListener(
    private val activity: EditProfileActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        (view as? TextView)?.apply {
            // The styling below applies only when the selected view is a TextView.
            gravity = Gravity.CENTER or Gravity.END
            setTextColor(ContextCompat.getColor(activity, 2131100068))
        }
        activity.editViewModel.social.value = parent?.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // 不处理空选择
    }
}
