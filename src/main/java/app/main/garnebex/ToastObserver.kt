package app.main.garnebex

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity

/**
 * Shows each observed message as a short toast, using the activity as the context, with no
 * filtering of empty text.
 */
internal class ToastObserver(activity: MainActivity) : Observer<String> {
    private val activity: MainActivity? = activity

    override fun onChanged(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
