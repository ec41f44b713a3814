/*
 * On each change it ignores the emitted list and passes the activity's own selectedMedia to the
 * image controller.
 */
package app.feedback.observer

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import com.velbeno.gifshow.models.QMedia

class SelectedFilesObserver(val activity: FeedBackActivity):Observer<ArrayList<QMedia>> {
    override fun onChanged(selectedFiles: ArrayList<QMedia>) {
        activity.imageController.setSelectedFiles(activity.selectedMedia)
    }
}
