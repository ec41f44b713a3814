/*
 * Shows one recommendation tab as a standalone screen: the tab object from the launch intent sets
 * the title and is forwarded to a routed fragment placed in the container. The back button
 * finishes the screen, and each resume reports a page event with the tab's id and name.
 */
package com.zensarel.hlg.ui.main

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab
import com.velbeno.gifshow.album.R
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.garnebex.FinishOnClickListener

@Route(path = "/app/sub")
class SubRecommendActivity : FragmentActivity() {
    @Autowired(name = "main_container_tab")
    @JvmField
    var mainContainerTab: MainContainerTab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads mainContainerTab, since this call is what fills the
        // field.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_sub_recommend)

        findViewById<AppCompatTextView>(ViewIds.subRecommendTitle).text = mainContainerTab?.name
        findViewById<AppCompatImageView>(ViewIds.backButton).setOnClickListener(FinishOnClickListener(this))

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The tab is forwarded under the same key, so the routed fragment receives the same object
        // this screen received.
        val fragment = ARouter.getInstance().build("/app/main/content/feed/recommend/tab")
            .withObject("main_container_tab", mainContainerTab).navigation() as Fragment
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("CLASS", "2238270", Bundle().apply {
            putString("class_id", mainContainerTab?.id)
            putString("class_name", mainContainerTab?.name)
        })
    }

    companion object
}
