package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.profile.EditNickNameActivity
import e.i.a.a.m_2

class NickNameToastObserver<T> constructor(
    private val activity: EditNickNameActivity
) : Observer<String> {

    override fun onChanged(t: String) {
        // Emissions that arrive before any save or submit click set the flag are ignored.
        if (activity.isSaving) {
            m_2.a(
                Toast.makeText(activity, t, Toast.LENGTH_SHORT)
            )
            activity.dismissLoadingDialog()
        }
    }
}
