/*
 * Builds the tag search screen: it fills the shared tab list with an "All" tab plus one tab per
 * search type, sets the recommend route and observes it, wires the search box, cancel and back
 * controls, and requests a location. The two view models are scoped to this activity, so a
 * fragment that uses activityViewModels in it reads the same tab list and route. onCreate must
 * inflate the layout before any setup step, because each step looks up views or posts LiveData
 * values. Every onResume reports an exposure event.
 */
package com.zensarel.hlg.ui.tagsearch

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.model.main.MainContainerTab
import app.shared.core.R
import app.location.LocationHelper
import app.event.EventTracker
import app.tagsearch.ui.BackClickListener
import app.shared.core.ui.tagsearch.LocationObserver
import app.shared.core.ui.tagsearch.RecommendRouteObserver
import app.shared.core.ui.tagsearch.SearchCancelClickListener
import app.shared.core.ui.tagsearch.SearchEditorActionListener
import app.shared.core.ui.tagsearch.SearchHintObserver
import app.shared.core.ui.tagsearch.SearchTextWatcher
import app.shared.core.ui.tagsearch.SearchTouchListener
import app.tagsearch.TagSearchViewModel
import app.tagsearch.ui.TagSearchPageViewModel
import app.tagsearch.TagSearchNavigator

/**
 * 标签搜索页
 */
@Route(path = "/app/tag_search")
class TagSearchActivity : FragmentActivity() {
    companion object {
    }

    /**
     * Scoped to this activity, so any fragment here that uses activityViewModels gets this same
     * instance and sees the route set in initFragment.
     */
    private val searchViewModel by viewModels<TagSearchPageViewModel>()
    private val tagListViewModel by viewModels<TagSearchViewModel>()
    private fun setupSearchBox() {
        val searchEditText = findViewById<AppCompatEditText>(
            R.id.searchEditText
        )
        searchEditText.hint = "搜索"
        //搜索输入框
        val clearDrawable = ContextCompat.getDrawable(this, R.drawable.icon_close)!!
        // A Drawable has no size until its bounds are set, so both icons are given a fixed
        // rectangle here.
        clearDrawable.setBounds(0, 0, clearDrawable.minimumWidth, clearDrawable.minimumHeight)
        val searchDrawable = ContextCompat.getDrawable(this, R.drawable.icon_search_mini)!!
        searchDrawable.setBounds(0, 0, clearDrawable.minimumWidth, clearDrawable.minimumHeight)
        searchViewModel.searchHint.observe(this, SearchHintObserver(this))
        //监听输入框输入变化
        searchEditText.addTextChangedListener(
            SearchTextWatcher(
                this,
                clearDrawable,
                searchDrawable
            )
        )
        // The touch listener gets the same clearDrawable object as the text watcher, so both work
        // with one icon instance.
        searchEditText.setOnTouchListener(
            SearchTouchListener(
                this,
                clearDrawable
            )
        )
        searchEditText.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )
        val cancel = findViewById<AppCompatTextView>(R.id.searchCancel)
        cancel.setOnClickListener(SearchCancelClickListener(this))
    }

    private fun bindBackButton() {
        val back = findViewById<AppCompatImageButton>(R.id.backIcon)
        back.setOnClickListener(BackClickListener(this))
    }

    fun initFragment() {
        // The "All" tab always comes first, followed by one tab per search type in the order
        // returned.
        // Each tab's route is also its id and name: tabs are matched by route and selected by name/id.
        val tabs: MutableList<MainContainerTab> = ArrayList<MainContainerTab>()
        tabs.add(
            MainContainerTab(
                "/app/tagSearch/result/all",
                getString(R.string.tag_search_all),
                tabId = "/app/tagSearch/result/all", name = "/app/tagSearch/result/all", route = "/app/tagSearch/result/all"
            )
        )
        tagListViewModel.searchTabs.forEachIndexed { index, item ->
            tabs.add(MainContainerTab(item.path, item.label, tabId = item.path, name = item.path, route = item.path))
        }
        // setValue runs on the main thread here in onCreate, so the list is in place before
        // anything reads tabs.value.
        tagListViewModel.tabs.setValue(tabs)
        // The value is set before the observer is attached, and LiveData hands its latest value to
        // a new observer once the activity starts, so RecommendRouteObserver first receives
        // "/app/tagSearch/recommend".
        searchViewModel.currentRoute
            .value = "/app/tagSearch/recommend"
        searchViewModel.currentRoute
            .observe(this, RecommendRouteObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initFragment and setupSearchBox, which call findViewById on this
        // layout.
        setContentView(R.layout.activity_tag_search)
        //初始化Tab数据
        initFragment()
        //搜索框初始化
        setupSearchBox()
        //返回按钮
        bindBackButton()
        //跳转到这个页面的时候就获取一下定位
        LocationHelper.requestLocation(this)
        // The observer is tied to this activity's lifecycle, so location results reach it only
        // while the activity is started and it is removed on destroy.
        LocationHelper.locationLiveData.observe(this, LocationObserver(this))
    }

    override fun onResume() {
        super.onResume()
        //曝光点位
        val extraMap = Bundle()
        //拓展字段：创作Id，存在时才上报
        if (TagSearchNavigator.keyword != null) {
            extraMap.putString(
                "creation_id",
                TagSearchNavigator.keyword
            )
        }
        // Runs on every resume, so returning to this screen sends the exposure again.
        EventTracker.trackExposure("TAG_SELECT", "2130009", extraMap)
    }
}
