/*
 * On click, calls setSendAfterClose on the input fragment without the true argument.
 */
package app.detail.comment.at

import android.view.View
import com.zensarel.hlg.base.at.InputFragment

class InputFragmentDismissClickListener(private val fragment:InputFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setSendAfterClose()
    }
}
