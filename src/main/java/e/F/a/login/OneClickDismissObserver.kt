/*
 * Dismisses the fragment's loading dialog whenever any string is emitted; the string's content is
 * ignored.
 */
package e.F.a.login

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.account.OneClickLoginFragment

/**
 * 关闭加载对话框观察者。
 */
class OneClickDismissObserver(
    private val fragment: OneClickLoginFragment
) : Observer<String> {

    override fun onChanged(value: String) {
        fragment.loadingDialog.dismiss()
    }
}
