/*
 * Hosts a ViewPager2 of feed headers, which it inflates from view_detail_header into itself. The
 * first bindFeeds call creates a DetailHeaderPagerAdapter and attaches it to the pager. Every
 * call, including that first one, then passes the list to setList, so later calls refresh the same
 * adapter rather than replacing it.
 */
package com.zensarel.hlg.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.flutter.channel.ViewIds
import app.detail.ui.DetailHeaderPagerAdapter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import androidx.viewpager2.widget.ViewPager2

class DetailHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var adapter: DetailHeaderPagerAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_detail_header, this, true)
    }

    /**
     * The fragment argument is used only when the adapter is first created, and the fragments
     * passed in later calls are ignored.
     */
    fun bindFeeds(list: List<Feed>, fragment: Fragment) {
        if (adapter == null) {
            adapter = DetailHeaderPagerAdapter(list, fragment)
            findViewById<ViewPager2>(ViewIds.headerPager).adapter = adapter
        }
        adapter?.setList(list)
    }

    val viewPager: ViewPager2
        get() = findViewById(ViewIds.headerPager)

}
