/*
 * Shows an author leaderboard screen whose content comes from a shared view model. onCreate
 * inflates the layout, colours the status and navigation bars, and sizes the toolbar and title
 * around the status bar height. It then attaches observers to the view model's loading,
 * selectedPosition, tabs and selectedRanking LiveData and starts the tab request. The same tabs
 * data feeds both the top navigation and the feed pager, which are bound to each other.
 * bindRanking fills one author's ranking row with rank number, label, heat, avatar and name.
 */
package com.zensarel.hlg.ui.rank.author

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.event.EventTracker
import app.media.DisplayUtils
import app.flutter.channel.ViewIds
import app.common.core.page.rank.author.BackClickListener
import app.common.core.page.rank.author.AppBarOffsetListener
import app.rank.author.AuthorRankViewModel as CommonViewModel
import app.common.core.page.rank.author.ErrorStateObserver
import app.common.core.page.rank.author.FeedObserver
import app.common.core.page.rank.author.LoadStateObserver
import app.common.core.page.rank.author.PublishClickListener
import app.common.core.page.rank.author.RankClickListener
import app.common.core.page.rank.author.RankListObserver
import app.common.core.page.rank.author.TabObserver
import com.gyf.immersionbar.ImmersionBar as StatusBarConfig
import common.util.display.DensityUtils

/**
 * 作者榜
 */
@Route(path = "/app/rank/author")
class AuthorRankingActivity : FragmentActivity() {
    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes and every observer below shares one instance.
     */
    val viewModel: CommonViewModel by viewModels()

     companion object


    /**
     * A rank of 0 or less is treated as unranked, and ranking may be null, in which case the
     * likes, avatar and name get null values.
     */
    fun bindRanking(rank: Int, ranking: AuthorRanking?) {
        //排名序号
        val number  =  findViewById<TextView>(ViewIds.rankNumber)
        // For example, rank 7 shows "7", while rank 0 or -1 shows "-".
        number.text = if (rank <= 0) "-" else rank.toString()
        // Sets the default number colour first; the else branch below replaces it for every rank
        // outside 1 to 3, so only the top three keep this colour.
        findViewById<TextView>(ViewIds.rankNumber)
            .setTextColor(ContextCompat.getColor(findViewById<TextView>(ViewIds.rankText).context, 2131099730))
        //内容
        when (rank) {
            // Only ranks 1, 2 and 3 get a label string; any other value, including unranked,
            // clears the label.
            1 -> findViewById<TextView>(ViewIds.rankText).text = findViewById<TextView>(ViewIds.rankText).context.getString(R.string.authorRankFirst)
            2 -> findViewById<TextView>(ViewIds.rankText).text = findViewById<TextView>(ViewIds.rankText).context.getString(R.string.authorRankSecond)
            3 -> findViewById<TextView>(ViewIds.rankText).text = findViewById<TextView>(ViewIds.rankText).context.getString(R.string.authorRankThird)
            else -> {
                findViewById<TextView>(ViewIds.rankText).text = ""
                findViewById<TextView>(ViewIds.rankNumber)
                    .setTextColor(ContextCompat.getColor(findViewById<TextView>(ViewIds.rankText).context, 2131100095))
            }
        }
        //热度
        if (rank <= 0) {
            // Unranked authors see the no-ranking text and the publish button, while ranked
            // authors see their like count. The button becomes INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            findViewById<TextView>(ViewIds.authorLike).text = findViewById<TextView>(ViewIds.authorLike).context.getString(R.string.client_authorRanking_authorNoText)
            findViewById<TextView>(ViewIds.publishButton).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.authorLike).text = ranking?.likeCount
            findViewById<TextView>(ViewIds.publishButton).visibility = View.INVISIBLE
        }
        // The listener is attached whether or not the button is visible, so it already works
        // whenever the button is shown.
        findViewById<TextView>(ViewIds.publishButton).setOnClickListener(PublishClickListener)
        val requestOptions = RequestOptions.circleCropTransform()
        // The circle-crop options round static images. The optionalTransform applies center crop
        // and then circle crop to animated WebP drawables, so those are rounded too.
        Glide.with(findViewById<AppCompatImageView>(ViewIds.headImage))
            .load(ranking?.author?.avatar?.url)
            .centerInside()
            .apply(requestOptions)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(CenterCrop(), CircleCrop())
                )
            )
            .into(findViewById<AppCompatImageView>(ViewIds.headImage))
        //名称
        findViewById<TextView>(ViewIds.authorName).text = ranking?.author?.nickName
        //item点击
        findViewById<ConstraintLayout>(ViewIds.rankLayout).setOnClickListener(RankClickListener(ranking))
    }

    fun observeRankList() {
        viewModel.selectedRanking.observe(this, RankListObserver(this))
    }

    fun initErrorView() {
        // Retrying calls the same requestTabs used for the first load in initTopTabs.
        findViewById<NetWorkErrorView>(ViewIds.errorContainer).setTryAgain {
            viewModel.requestTabs()
        }
        // Attached before initTopTabs issues the request, so the first loading change is observed.
        viewModel.loading.observe(this, ErrorStateObserver(this))
    }

    fun initFeedPager() {
        // This tabs observer is added after requestTabs has run, but LiveData still delivers the
        // latest value to a newly active observer.
        viewModel.tabs.observe(this, FeedObserver(this))
        findViewById<FixedViewPager>(ViewIds.authorRankFeedLayout).overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their feeds.
        findViewById<FixedViewPager>(ViewIds.authorRankFeedLayout).offscreenPageLimit = 4
    }


    fun initAppBarListener() {
        findViewById<AppBarLayout>(ViewIds.authorRankBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this))
    }


    fun initTopTabs() {
        // TabObserver and FeedObserver both react to the same tabs emission.
        viewModel.tabs.observe(this, TabObserver(this))
        // Binding the navigation to the pager needs both views to exist, which setContentView in
        // onCreate has already ensured.
        findViewById<TopNavigation>(ViewIds.authorRankTopTabLayout).setBindViewPager2(findViewById<FixedViewPager>(ViewIds.authorRankFeedLayout))
        // 数据加载
        viewModel.requestTabs()
    }


    fun observeLoadState() {
        viewModel.selectedPosition.observe(this, LoadStateObserver(this))
    }


    /**
     * Layout and bar setup must come before the init calls, because each of them looks up views
     * from the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_author_ranking)
        StatusBarConfig.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.ui_ffe864)
            navigationBarColor(R.color.ui_ffe864)
            init()
        }
        //导航栏高度
        val topToolBar = findViewById<Toolbar>(ViewIds.toolbar)
        val lp = topToolBar.layoutParams as CollapsingToolbarLayout.LayoutParams
        // For example, a 72 px status bar on a 3x screen gives 72 + 132 = 204 px, so the 44 dp
        // toolbar sits below the status bar.
        lp.height = DisplayUtils.getStatusBarHeight(this) + DensityUtils.dp2px(topToolBar.context, 44)
        topToolBar.layoutParams = lp
        //顶部title 位置
        val topTitle = findViewById<AppCompatTextView>(ViewIds.topTitle)
        val topTitleLayoutParams = topTitle.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title down by exactly the status bar height, matching the extra height added
        // to the toolbar.
        topTitleLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this)
        topTitle.layoutParams = topTitleLayoutParams
        //加载失败监听
        initErrorView()
        //加载状态监听
        observeLoadState()
        //初始化顶部tab
        initTopTabs()
        //初始化feed 流
        initFeedPager()
        //初始化 AppBarListener
        initAppBarListener()
        //观察榜单列表数据
        observeRankList()
        //顶部返回
        findViewById<AppCompatImageView>(ViewIds.authorRankBack).setOnClickListener(BackClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page is reported again each time the user comes back to
        // this screen.
        EventTracker.trackPage("AUTHOR_LIST", "2066431")
    }
}
