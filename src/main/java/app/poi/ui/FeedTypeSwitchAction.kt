/*
 * Ignores the view it is given and asks the fragment's view model to load feeds with the argument
 * 1.
 */
package app.poi.ui

import android.view.View
import app.poi.PoiFeedBaseFragment

/**
 * 切换Feed类型操作
 */
class FeedTypeSwitchAction(private val fragment: PoiFeedBaseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.loadFeeds(1)
    }
}
