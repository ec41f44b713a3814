/*
 * Routed activity that shows a user's liked posts. Route injection fills userId, which is
 * forwarded to a feed fragment loaded through the router into the container. The back button gets
 * its own click listener.
 */
package com.zensarel.hlg.ui.relation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.client.core.ui.relation.LikedBackClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import kotlinx.android.synthetic.main.activity_liked.*

@Route(path = "/app/profile/liked")
class LikedActivity : FragmentActivity() {
    companion object LikedActivityCompanion

    @Autowired(name = "user_id")
    @JvmField
    var userId: String = ""

    private fun loadLikedFeed() {
        val likedFragment = supportFragmentManager.beginTransaction()
        val fragment: Fragment = ARouter.getInstance().build("/app/profile/liked/feed")
            .withString("user_id",userId)
            .navigation() as Fragment

        likedFragment.add(R.id.fragmentContainer, fragment)
        likedFragment.commit()
    }

    private fun setupBackButton() {
        likedBack.setOnClickListener(LikedBackClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills userId from the route arguments and must run before loadLikedFeed reads
        // it.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_liked)
        setupBackButton()
        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second copy from being stacked in the container.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            loadLikedFeed()
        }
    }
}
