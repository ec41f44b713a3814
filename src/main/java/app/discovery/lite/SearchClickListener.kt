/*
 * Any click opens the search route through ARouter with an empty content string, whatever view was
 * clicked.
 */
package app.discovery.lite

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object SearchClickListener : View.OnClickListener {
    override fun onClick(it: View?) {
        ARouter.getInstance().build("/app/search").withString("content", "")
            .navigation()
    }

}
