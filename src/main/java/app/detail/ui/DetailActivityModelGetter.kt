/*
 * Returns the detail activity's stateViewModel on each invocation, so the model is read at call
 * time and not stored here.
 */
package app.detail.ui

import app.detail.GlobalPlayerStateViewModel
import com.zensarel.hlg.ui.detail.DetailActivity

class DetailActivityModelGetter(private val this_: DetailActivity) :
    Function0<GlobalPlayerStateViewModel> {
    override fun invoke(): GlobalPlayerStateViewModel {
        return this_.stateViewModel
    }
}
