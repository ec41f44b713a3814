package app.main.core.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Headless fragment that opens the login page and reports through its callback whether the
 * user logged in. It opens the page once when added, and again on each [show].
 */
class LoginMiddleFragment : Fragment() {
    private var callback: ((Boolean) -> Unit)? = null

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) show()
    }

    fun show() {
        val postcard = ARouter.getInstance().build("/app/account/login")
        LogisticsCenter.completion(postcard)
        startActivityForResult(Intent(requireContext(), postcard.destination).putExtras(postcard.extras), REQUEST_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN) callback?.invoke(resultCode == Activity.RESULT_OK)
    }

    companion object {
        private const val REQUEST_LOGIN = 5200
    }
}
