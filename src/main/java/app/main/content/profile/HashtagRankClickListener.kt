/*
 * Click listener object that navigates through ARouter to the hashtag rank route on any click.
 */
package app.main.content.profile

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

internal object HashtagRankClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/app/rank/hashtag")
            .navigation()
    }
}
