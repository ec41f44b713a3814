/*
 * On back press, a commentCount of 1 is reset to 0 and consumes the press; any other value, null
 * included, runs the activity's own back handling.
 */
package app.detail.ui

import android.app.Activity

class BackPressHandler(private val viewModel: DetailCommonViewModel) : (Activity?) -> Unit {
    override fun invoke(p1: Activity?) {
        val state = viewModel.commentCount.value
        if (state != null && state == 1) {
            viewModel.commentCount.value = 0
        } else {
            p1?.onBackPressed()
        }
    }
}
