package app.profile.edit

import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

internal class EditProfileSpinnerListener(
    private val activity: EditProfileActivity
) : AdapterView.OnItemSelectedListener {
    
    /**
     * Each selection restyles the chosen item's view and writes the item's toString() to
     * spinnerValue and to the row screens' model (their saves send its gender).
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (view as? TextView)?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        (view as? TextView)?.setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
        activity.viewModel.spinnerValue.value = parent?.getItemAtPosition(position).toString()
        activity.editViewModel.gender.value = parent?.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
