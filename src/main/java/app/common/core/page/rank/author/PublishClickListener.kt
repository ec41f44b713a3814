package app.common.core.page.rank.author

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/** An unranked user's publish button: opens publishing (the album first). */
object PublishClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/publish/proxy").navigation(v?.context)
    }
}
