/*
 * Passes each emitted string, unchanged, to the fragment's showToastOrScrollNext.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailTitleObserver<T>(private val this_: DetailFragment) : Observer<String> {
    override fun onChanged(it: String) {
        this_.showToastOrScrollNext(it)
    }
}
