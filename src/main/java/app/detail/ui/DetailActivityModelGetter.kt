package app.detail.ui

import com.zensarel.hlg.ui.detail.DetailActivity

/**
 * Defers the view model lookup until invoked.
 */
class DetailActivityModelGetter(private val this_: DetailActivity) :
    Function0<DetailPlayerViewModel> {
    override fun invoke(): DetailPlayerViewModel {
        return DetailActivity.detailViewModelOf(this_)
    }
}
