/*
 * On each spinner selection, right-aligns and recolors the selected item's view and writes that
 * item's text into the view model's gender value.
 */
package app.profile.edit

import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

class GenderSpinnerListener( val activity: EditProfileActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        (view as? TextView)?.run {
            this.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            this.setTextColor(ContextCompat.getColor(activity, R.color.gray_c5))
        }
        // With a null parent, toString() on the null result gives the string "null", which is
        // still written to gender.
        activity.viewModel.gender.value = parent?.getItemAtPosition(position).toString()
    }

    /**
     * A cleared selection leaves the gender value unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
