/*
 * Shows a location page: a collapsing header with the location detail, a tab bar bound to a pager
 * of feeds, and back, toolbar and publish buttons. ARouter fills the route fields first, and the
 * view model then holds the shared state. That state is the selected tab path, the detail data and
 * the load state, which the observers set up at the end of onCreate react to. The header is sized
 * from the status bar height before the tabs, pager and listeners are wired.
 */
package com.zensarel.hlg.ui.poi

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.flutter.channel.ViewIds
import app.account.PoiRepository
import app.media.DisplayUtils
import app.hashtag.chat.PoiPagerAdapter
import app.poi.ui.AppBarOffsetListener
import app.poi.BackClickListener
import app.core.common.ui.poi.LocationDetailObserver
import app.poi.PoiViewModel
import app.core.common.ui.poi.ProxyChannel
import app.core.common.ui.poi.SelectedTabObserver
import app.poi.ui.PublishClickListener
import app.core.common.ui.poi.ToolbarClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.internal.Ref
import common.util.display.DensityUtils

@Route(path = "/app/location")
class PoiActivity : FragmentActivity() {
    /**
     * Scoped to this activity, so the tab selection and detail data survive a configuration
     * change.
     */
    val viewModel by viewModels<PoiViewModel>()

    /**
     * Empty unless the route supplies "location_name"; passed to the pager adapter in
     * setupFeedPager.
     */
    @Autowired(name = "location_name")
    @JvmField
    var locationNameText = ""

    @Autowired(name = "location_id")
    @JvmField
    var locationId : String = ""

    /**
     * Used when the route omits "sub_page"; navigate() itself defaults to "/app/location/heat", so
     * this fallback only applies to other callers.
     */
    @Autowired(name = "sub_page")
    @JvmField
    var subPage:String = "/app/location/latest"

    companion object {
        /**
         * Does nothing when locationId is null; a null locationName is still put into the route.
         */
        fun navigate(locationId: String?, locationName: String?, subPage: String = "/app/location/heat"){
            if(locationId != null){
                ARouter.getInstance()
                    .build("/app/location")
                    .withString("location_id", locationId)
                    .withString("location_name", locationName)
                    .withString("sub_page", subPage)
                    .navigation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any route field is read (the selected tab, requestHandler and the
        // pager), or those would keep their defaults.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_location)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }

        // Set before the observer is registered in the last lines; LiveData hands the current
        // value to a new active observer, so SelectedTabObserver still receives subPage.
        viewModel.selectedTab.value = subPage
        // Leave room for the status bar above the toolbar and the location name
        with(findViewById<Toolbar>(ViewIds.toolbar)) {
            val lp = layoutParams as CollapsingToolbarLayout.LayoutParams
            // Toolbar height is the status bar plus 44dp; for example, a 63px status bar at
            // density 3 gives 63 + 132 = 195px.
            lp.height = DisplayUtils.getStatusBarHeight(this@PoiActivity) + DensityUtils.dpToPx(context, 44)
            layoutParams = lp
        }
        with(findViewById<AppCompatTextView>(ViewIds.locationName)) {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Places the name 140dp below the status bar, inside the expanded header.
            lp.topMargin = DisplayUtils.getStatusBarHeight(this@PoiActivity) + DensityUtils.dpToPx(context, 140)
            layoutParams = lp
        }
        findViewById<Toolbar>(ViewIds.toolbar).setOnClickListener(ToolbarClickListener(this))

        initTopPanel()
        initTabLayout()
        setupFeedPager()
        setupAppBarListener()
        setupSendButton()



        findViewById<AppCompatImageView>(ViewIds.locationBack).setOnClickListener(BackClickListener(this))
        viewModel.selectedTab.observe(this,SelectedTabObserver(this))
        viewModel.loadState.observe(this, ProxyChannel(this))
    }


    fun initTopPanel() {
        // The lambda reads locationId when it runs, after injection has filled the field.
        viewModel.requestHandler = { PoiRepository.getInstance().getDetail(locationId )}
        viewModel.requestData()
        viewModel.locationDetail.observe(this,LocationDetailObserver(this))
    }

    fun initTabLayout() {
        // Clears existing tabs so that calling this again does not add duplicates.
        findViewById<TopNavigation>(ViewIds.locationTopTabLayout).removeAllViews()
        viewModel.tabs.forEach {
            findViewById<TopNavigation>(ViewIds.locationTopTabLayout).addTab(it){
                // Tab clicks write the same selectedTab LiveData observed in onCreate.
                viewModel.selectedTab.value = it.path
            }
        }
        findViewById<TopNavigation>(ViewIds.locationTopTabLayout).setBindViewPager2(findViewById<FixedViewPager>(ViewIds.locationFeedLayout))
    }
    fun setupFeedPager() {
        // The adapter gets the same tab list as the tab bar, so page positions line up with the
        // tabs.
        val pagerAdapter = PoiPagerAdapter(viewModel.tabs, locationId, locationNameText,supportFragmentManager)
        findViewById<FixedViewPager>(ViewIds.locationFeedLayout).adapter = pagerAdapter
        pagerAdapter.setTabs(viewModel.tabs)

        findViewById<FixedViewPager>(ViewIds.locationFeedLayout).overScrollMode=View.OVER_SCROLL_NEVER
    }

    fun setupSendButton() {
        findViewById<AppCompatImageView>( ViewIds.locationSendButton).setOnClickListener(PublishClickListener(this))
    }

    fun setupAppBarListener() {
        // A mutable boolean, starting false, that the offset listener can read and change across
        // callbacks.
        val appbarOffsetChanged = Ref.BooleanRef()
        findViewById<AppBarLayout>(ViewIds.locationBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this, appbarOffsetChanged))
    }
}
