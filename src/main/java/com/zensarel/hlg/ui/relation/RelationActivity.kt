/*
 * Shows two ViewPager pages, follows and fans, with two title views as tabs. The user id from the
 * extras goes into RelationTabsViewModel. A page change marks its title selected and publishes
 * that tab's path as the current route.
 */
package com.zensarel.hlg.ui.relation

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.relation.fans.RelationPagerAdapter
import app.relation.fans.RelationTabsViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager

/**
 * Follows and fans of a user ("user_id", the signed-in user when absent) as two pages;
 * "sub_page" = "fans" opens the fans page first.
 */
@Route(path = "/app/relation")
class RelationActivity : FragmentActivity() {

    private val tabsViewModel: RelationTabsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relation)
        // A missing or empty "user_id" extra falls back to UserManager's signed-in user id.
        tabsViewModel.listState.value = intent.getStringExtra("user_id").takeUnless { it.isNullOrEmpty() } ?: UserManager.getUserId()
        val tabs = tabsViewModel.getTabs()
        val pager = findViewById<ViewPager>(R.id.relationPager)
        pager.adapter = RelationPagerAdapter(tabs, supportFragmentManager)
        val titles = listOf(findViewById<TextView>(R.id.relationTabFollowed), findViewById<TextView>(R.id.relationTabFans))
        // Titles are matched to tabs by index, so getTabs must return at least two tabs.
        titles.forEachIndexed { i, t ->
            t.text = tabs[i].title
            t.setOnClickListener { pager.currentItem = i }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                titles.forEachIndexed { i, t -> t.isSelected = i == position }
                tabsViewModel.getCurrentTabRoute().value = tabs[position].path
            }
        })
        // ViewPager does not call onPageSelected for the first page shown, so the first title is
        // marked selected by hand.
        titles[0].isSelected = true
        // This runs after the listener is added. Moving to page 1 therefore fires onPageSelected,
        // which reselects the titles and sets the route.
        if (intent.getStringExtra("sub_page") == "fans") pager.currentItem = 1
        findViewById<android.view.View>(R.id.relationBack).setOnClickListener { finish() }
    }
}
