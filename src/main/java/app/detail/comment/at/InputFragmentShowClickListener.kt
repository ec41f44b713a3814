/*
 * On click, enables send-after-close on the input fragment, then posts dismissIfNotSending on the
 * clicked view after 300 milliseconds.
 */
package app.detail.comment.at

import android.view.View
import com.zensarel.hlg.base.at.InputFragment

class InputFragmentShowClickListener(private val fragment: InputFragment):View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSendAfterClose(true)
        v.let { view ->
            view.postDelayed({ fragment.dismissIfNotSending() }, 300)
        }
    }
}
