/*
 * Passes each non-null config JSON string to the activity's initConfig inside a coroutine on the
 * main thread; a null value is ignored.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainConfigObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(configJson: String?) {
        configJson?.let { jsonString->
            MainScope().launch {
                activity.initConfig(jsonString)
            }
        }
    }
}
