/*
 * For a non-null result, replaces the contents of the section, type and priority spinners with a
 * single placeholder item. It then shows the result text as a toast and leaves the screen through
 * onBackPressed.
 */
package app.feedback

import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.R

class SpinnerFillObserver(private val activity: FeedBackActivity) : Observer<String> {
    override fun onChanged(result: String?) {
        // A null result is ignored.
        result?.let { str ->
            activity.setLoadingVisible()
            val array = arrayListOf<String>()
            array.add(0, "未找到内容")
            // One adapter instance is shared by all three spinners, so each of them shows the same
            // single entry.
            val adapter = ArrayAdapter(activity, R.layout.spilt_spinner_item, array)
            adapter.setDropDownViewResource(R.layout.spinner_item)
            activity.findViewById<AppCompatSpinner>(R.id.editSection).adapter = adapter
            activity.findViewById<AppCompatSpinner>(R.id.editType).adapter = adapter
            activity.findViewById<AppCompatSpinner>(R.id.editpriorities).adapter = adapter
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show()
            activity.onBackPressed()
        }
    }
}
