/*
 * A callable action that obtains the fragment at the main content route, then sets the shared view
 * model's page index to the stored index.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailNavigateAction(private val index: Int, private val detailFragment: DetailFragment) : () -> Unit {

    override fun invoke() {
        val mainFragment = ARouter.getInstance().build(
            "/app/main/content"
        ).navigation() as Fragment
        val detailViewModel = detailFragment.sharedViewModel
        detailViewModel.pageIndex.value = index
    }
}
