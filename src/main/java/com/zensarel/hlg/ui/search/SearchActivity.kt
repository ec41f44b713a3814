/*
 * Hosts the search screen at the "/app/search" route. onCreate injects the optional "content"
 * argument, inflates the layout, and wires two activity-scoped view models to observer and
 * listener objects that each receive this activity. ResultViewModel carries the feed type, search
 * text, has-more flag and results, while SearchViewModel receives a fixed user, hashtag and feed
 * tab list. The search box gets text, touch, focus and editor-action handlers and starts focused,
 * and the cancel view gets a click handler.
 */
package com.zensarel.hlg.ui.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import app.base.FeatureConfig
import app.flutter.channel.ViewIds
import e.F.a.g.search.FeedFragment
import e.F.a.g.search.FeedItemHolder
import e.F.a.g.search.ResultViewModel
import app.core.main.ui.search.SearchContentObserver
import app.core.main.ui.search.SearchCancelListener
import app.core.main.ui.search.SearchEditorActionListener
import app.core.main.ui.search.SearchFocusListener
import app.core.main.ui.search.SearchHasMoreObserver
import app.core.main.ui.search.SearchResultsObserver
import app.core.main.ui.search.SearchTextWatcher
import app.core.main.ui.search.SearchTouchListener
import e.F.a.g.search.SearchViewModel

@Route(path = "/app/search")
class SearchActivity : FragmentActivity() {
    companion object {
    }

    val searchViewModel: ResultViewModel by viewModels()
    val tabViewModel: SearchViewModel by viewModels()

    @Autowired(name = "content")
    @JvmField
    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initSearchViews, which reads content, and setContentView must
        // run before any findViewById call.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_search)
        observeRecommendTab()
        initSearchViews()
        searchViewModel.resultsLiveData.observe(this, SearchResultsObserver(this))
        // Publishes the same three-entry tab list each time the activity is created, in the order
        // user, hashtag, feed.
        tabViewModel.resultsLiveData.value = listOf(
            FeedItemHolder("user", true, 1),
            FeedItemHolder("hashtag", true, 1),
            FeedItemHolder("feed", true, 1)
        )
    }

    fun observeRecommendTab() {
        // The value is set before observing, and LiveData hands its current value to a new
        // observer once the activity is started, so FeedFragment first sees the recommend path.
        searchViewModel.feedTypeLiveData.value = "/app/search/result/recommend"
        searchViewModel.feedTypeLiveData.observe(this, FeedFragment<String?>(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initSearchViews() {
        // Overseas builds replace the search box hint with a separate string resource.
        if (FeatureConfig.AppEnvironment.isOversea()) {
            val searchEditText = findViewById<AppCompatEditText>(ViewIds.searchEditText)
            searchEditText.setHint(getString(R.string.search_hint_oversea))
        }
        val searchIcon =
            ContextCompat.getDrawable(this@SearchActivity, R.drawable.ic_search)
        // getDrawable can return null, and the !! turns a missing resource into a crash here;
        // bounds use the drawable's minimum size.
        searchIcon!!.setBounds(
            0,
            0,
            searchIcon.minimumWidth,
            searchIcon.minimumHeight
        )
        val clearIcon =
            ContextCompat.getDrawable(this@SearchActivity, R.drawable.ic_clear)
        // The clear icon is sized with the search icon's minimum width and height, so both icons
        // share one size.
        clearIcon!!.setBounds(
            0,
            0,
            searchIcon.minimumWidth,
            searchIcon.minimumHeight
        )
        // A blank argument leaves the search text unset; otherwise the observer attached below
        // receives it as its first value.
        if (content.isNotBlank()) {
            searchViewModel.searchContentLiveData.value = content
        }
        searchViewModel.searchContentLiveData.observe(this, SearchContentObserver(this))
        searchViewModel.hasMoreLiveData.observe(this, SearchHasMoreObserver(this))
        val searchEditText = findViewById<AppCompatEditText>(ViewIds.searchEditText)
        searchEditText.addTextChangedListener(
            SearchTextWatcher(
                this@SearchActivity,
                searchIcon,
                clearIcon
            )
        )
        findViewById<AppCompatEditText>(ViewIds.searchEditText).setOnTouchListener(
            SearchTouchListener(this@SearchActivity, searchIcon)
        )
        findViewById<AppCompatEditText>(ViewIds.searchEditText).onFocusChangeListener =
            SearchFocusListener(
                this@SearchActivity
            )
        findViewById<AppCompatEditText>(ViewIds.searchEditText).setOnEditorActionListener(
            SearchEditorActionListener(
                this@SearchActivity
            )
        )
        findViewById<AppCompatEditText>(ViewIds.searchEditText).requestFocus()
        findViewById<AppCompatTextView>(ViewIds.searchCancel).setOnClickListener(
            SearchCancelListener(
                this@SearchActivity
            )
        )
    }

    /**
     * Storing the new intent makes later intent reads return it; inject is not run again here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
