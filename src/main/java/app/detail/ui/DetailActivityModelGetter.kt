package app.detail.ui

import app.detail.PlayerStateViewModel2
import com.zensarel.hlg.ui.detail.DetailActivity

/**
 * Defers the view model lookup until invoked.
 */
class DetailActivityModelGetter(private val this_: DetailActivity) :
    Function0<PlayerStateViewModel2> {
    override fun invoke(): PlayerStateViewModel2 {
        return this_.stateViewModel
    }
}
