/*
 * Shows a user's profile screen, reached through the router path /app/profile/guest with a user id
 * and a home-profile flag that the router injects in onCreate. onViewCreated wires buttons,
 * observers, the app bar and the charge area, then hands the view model two request lambdas and
 * loads page 0. The first onResume after each new view builds the Epoxy list, the tab pager and
 * the tab bar, and loads page 0 again. Data flows from the fragment's own ProfileViewModel and two
 * activity-scoped view models into observer and listener classes that receive this fragment and
 * update its views. Whether the viewer owns the profile (current user id equals userId) decides
 * which of the follow, more, charge and publish-loading views appear.
 */
package com.zensarel.hlg.ui.main.content.profile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.FollowButton
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.components.publish.PublishLoadingView

import app.shared.core.R
import app.media.AuthorStore
import app.media.DisplayUtils
import app.event.EventTracker
import app.share.platform.ShareLauncher
import app.detail.ui.DetailCommonViewModel
import app.profile.content.ActionClickListener
import app.profile.content.AppBarOffsetListener
import app.profile.content.AuthorObserver
import app.profile.content.BannerObserver
import app.profile.content.ChargeClickListener
import app.profile.content.ChargeResultObserver
import app.main.content.profile.ChargeVisibilityObserver
import app.main.content.profile.ProfileTabsAdapter
import app.profile.content.NetworkErrorObserver
import app.profile.content.ProfileLoadErrorObserver
import app.profile.content.PageChangeListener
import app.profile.content.PageIndexObserver
import app.profile.content.ProfileAppBarCollapseObserver
import app.profile.content.ProfileAppBarExpandObserver
import app.profile.content.ProfileAuthorObserver
import app.profile.content.ProfileChargeObserver
import app.profile.content.ProfileCurrencySchemaObserver
import app.profile.content.ProfileDebugDialogAction
import app.profile.content.ProfileElectricIncomeObserver
import app.profile.content.ProfileHashTagObserver
import app.profile.content.ProfileHeaderOffsetListener
import app.profile.content.ProfileHlgApiCoroutine
import app.profile.content.ProfileInitRequestCoroutine
import app.profile.content.ProfileRefreshObserver
import app.profile.content.ProfileStateViewModel
import app.profile.content.ProfileTabObserver
import app.profile.content.ProfileAuthorTabObserver
import app.profile.content.ProfileTabResetObserver
import app.profile.content.ProfileTopClickListener
import app.profile.content.ProfileViewModel
import app.profile.content.RefreshEnabledObserver
import app.profile.content.RefreshingObserver
import app.profile.content.SettingClickListener
import app.profile.content.SwipeRefreshListener
import app.profile.content.TabLayoutChangeListener
import app.profile.content.TabSelectObserver

import kotlin.jvm.internal.Ref

import common.util.display.DensityUtils

/**
 * Registered under the same path that newProfileFragment builds, so the router can create this
 * class and inject its Autowired fields.
 */
@Route(path = "/app/profile/guest")
open class ProfileFragment : Fragment() {

    /**
     * Filled from the "user_id" argument during injection in onCreate; while it is empty, loadFeed
     * requests nothing.
     */
    @JvmField
    @Autowired(name = "user_id")
    var userId: String = ""

    /**
     * True on the signed-in user's own tab: settings replaces back, the status-bar margin is
     * skipped, AuthorStore refresh signals are observed and loadFeed also calls loadMore.
     */
    @JvmField
    @Autowired(name = "home_profile")
    var homeProfile: Boolean = false

    companion object {
        /**
         * Goes through the router rather than a constructor so the arguments land under the bundle
         * keys the generated injector reads; the cast throws if navigation returns null or a
         * non-Fragment.
         */
        fun newProfileFragment(
            userId: String,
            homeProfile: Boolean = false
        ): Fragment {
            return ARouter.getInstance().build("/app/profile/guest")
                .withString("user_id", userId)
                .withBoolean("home_profile", homeProfile).navigation() as Fragment
        }
    }

    /**
     * Scoped to this fragment, so each profile page keeps its own author, tabs and load state.
     */
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Scoped to the activity, so its tab index, loading, hasMore, event, visible and bannerVisible
     * streams are shared with other fragments of that activity.
     */
    val relationViewModel: ProfileStateViewModel by activityViewModels()

    val statsViewModel: DetailCommonViewModel by activityViewModels()

    /** The tabs' shared page model (the tab base's profileViewModel): pager scrolling, follow refresh. */
    val userViewModel: app.main.content.profile.ProfileViewModel by activityViewModels()

    /**
     * Gates the one-time setup in onResume, which has to bind to the current view.
     */
    var isFirstResume = true

    var pageIndex = 0


    var profileEleAnimations = listOf(
        "res_lottie_profile-ele1.json",
        "res_lottie_profile-ele2.json",
        "res_lottie_profile-ele3.json",
        "res_lottie_profile-ele4.json",
        "res_lottie_profile-ele5.json",
        "res_lottie_profile-ele6.json",
        "res_lottie_profile-ele7.json",
        "res_lottie_profile-ele8.json",
        "res_lottie_profile-ele9.json",
        "res_lottie_profile-ele10.json",
    )

    /**
     * Only the first entry differs; entries two to ten repeat the same asset, so every index from
     * 1 to 9 gives the same animation.
     */
    var profilePlusAnimations = listOf(
        "res_lottie_profile_plus1.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
        "res_lottie_profile_plus2.json",
    )

    /**
     * Set in onCreate from the system service; the cast throws if the fragment has no context yet.
     */
    lateinit var vibrator:Vibrator
    var tabPosition = 0

    var scrollY = 0

    var pendingId: Long? = null

    // Loads still running (NetworkErrorObserver2 counts one down on an error)
    var loadCount = 0

    /**
     * Kept so onDestroyView can cancel a toast still on screen.
     */
    var toast:Toast?=null

    // 创建EpoxyController实例
    var controller = ProfileController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads userId or homeProfile, since the generated injector fills
        // both from the arguments here.
        ARouter.getInstance().inject(this)
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493075, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the Epoxy list with the old view; the controller stays in its field for the
        // next view.
        requireView().findViewById<EpoxyRecyclerView>(R.id.profileRecycleView)?.clear()
        // Stops any running vibration and drops a pending toast so neither outlives the view.
        vibrator.cancel()
        toast?.cancel()
        // The next view runs the recycler, pager and tab setup again on its first resume.
        isFirstResume = true
    }

    override fun onResume() {
        super.onResume()
        // Setup needs the observers and listeners from onViewCreated already registered; because
        // the flag is reset with each destroyed view, a view rebuilt from the back stack runs it
        // again.
        if (isFirstResume) {
            setupRecycler()
            setupFeedPager()
            setupTabLayout()
            // observeViewModel already called loadFeed(0) from onViewCreated, so the first resume
            // of each view requests page 0 a second time.
            loadFeed(0)
            isFirstResume = false
        } else {
            // On later resumes of the viewer's own profile, setting hasMore to true notifies
            // ProfileTabResetObserver, registered in setupObservers.
            if (UserManager.currentUserId() == userId) {
                relationViewModel.hasMore.value = true
            }
        }
        // The own profile logs a click event; someone else's logs an exposure that carries the
        // viewed user id.
        if (homeProfile) {
            EventTracker.trackClick("MY_PROFILE", "879183")
        } else {
            EventTracker.trackExposure("USER_PROFILE", "879184", Bundle().apply {
                putString("user_id", userId)
            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeViewModel comes last so the LiveData observers from the earlier calls are
        // registered before its first load.
        setupButtons()
        setupObservers()
        setupAppBar()
        setupCharge()
        observeViewModel()
        // Only on other users' profiles, the refresh layout's top margin becomes the status-bar
        // height; the cast requires its parent to be a RelativeLayout.
        if (!homeProfile) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
                ?.apply {
                    val params = layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = DisplayUtils.getStatusBarHeight(requireContext())
                    layoutParams = params
                }
        }
    }

    /**
     * Each lambda wraps its argument in a new coroutine helper bound to this fragment; both are
     * set before loadFeed(0) so that load can use them.
     */
    fun observeViewModel() {
        viewModel.profileRequest = { ProfileInitRequestCoroutine(this).run(it) }
        viewModel.publicProfileRequest = { ProfileHlgApiCoroutine(this).run(it) }
        loadFeed(0)
    }

    /**
     * Back and settings are mutually exclusive on homeProfile, and follow and more are hidden when
     * the viewer owns the profile; subclasses may override this setup.
     */
    open fun setupButtons() {
        requireView().findViewById<AppCompatImageView>(R.id.profileBack).visibility =
            if (homeProfile) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.profileSetting).visibility =
            if (homeProfile) View.VISIBLE else View.GONE
        requireView().findViewById<FollowButton>(R.id.follow).visibility =
            if (UserManager.currentUserId() == userId) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.more).visibility =
            if (UserManager.currentUserId() == userId) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.profileBack).setOnClickListener {
            // Goes through the activity's dispatcher so any registered back callbacks run before
            // the default back behaviour.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        requireView().findViewById<AppCompatImageView>(R.id.profileSetting)
            .setOnClickListener(SettingClickListener)
        requireView().findViewById<AppCompatImageView>(R.id.more)
            .setOnClickListener(ActionClickListener(this@ProfileFragment))
    }

    /**
     * Records a share-icon click tagged with the viewed user id and share_type 3.
     */
    fun shareProfile() {
        EventTracker.trackClick("SHARE_ICON", "2426563", Bundle().apply {
            putString("user_id",userId)
            putInt("share_type", 3)
        })
    }

    /**
     * setupObservers adds a second offset listener, AppBarOffsetListener, to this same app bar.
     */
    fun setupAppBar() {
        requireView().findViewById<AppBarLayout>(R.id.profileBarLayout)
            .addOnOffsetChangedListener(ProfileHeaderOffsetListener(this@ProfileFragment))
    }

    @SuppressLint("ShowToast")
    fun setupCharge() {
        // Charge controls start visible only on others' profiles, and the publish spinner only on
        // the owner's.
        requireView().findViewById<LinearLayout>(R.id.chargeLayout).visibility =
            if (UserManager.currentUserId() == userId) View.GONE else View.VISIBLE
        requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImage).visibility =
            if (UserManager.currentUserId() == userId) View.GONE else View.VISIBLE
        // ChargeVisibilityObserver can change the charge visibility set above each time
        // chargeEnabled changes.
        viewModel.chargeEnabled.observe(viewLifecycleOwner, ChargeVisibilityObserver(this@ProfileFragment))
        requireView().findViewById<PublishLoadingView>(R.id.publishLoading).visibility =
            if (UserManager.currentUserId() == userId) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.chargeLayout).setOnClickListener(ChargeClickListener(this@ProfileFragment))
        viewModel.chargeResult.observe(viewLifecycleOwner, ChargeResultObserver(this@ProfileFragment))
        viewModel.errorEvent.observe(viewLifecycleOwner, NetworkErrorObserver(this@ProfileFragment))
        requireView().findViewById<FeedActionLottieImage>(R.id.chargeImage)
            .setAnimationResources(
                "res_lottie_profile_tap_ele.json",
                "res_lottie_profile_tap_ele.json",
                2131231060,
                2131231060
            )
    }

    /**
     * The adapter uses the child fragment manager, so tab pages are owned by this fragment and go
     * away with it.
     */
    fun setupFeedPager() {
        val adapter = ProfileTabsAdapter(
            viewModel.tabs,
            userId, homeProfile, childFragmentManager
        )
        requireView().findViewById<FixedViewPager>(R.id.profileFeedLayout).adapter = adapter
        adapter.setTabs(viewModel.tabs)
        requireView().findViewById<FixedViewPager>(R.id.profileFeedLayout).overScrollMode =
            View.OVER_SCROLL_NEVER
        requireView().findViewById<FixedViewPager>(R.id.profileFeedLayout)
            .addOnPageChangeListener(PageChangeListener(this@ProfileFragment))
        // relationViewModel's tab index reaches this fragment through TabSelectObserver, while
        // PageChangeListener reports swipes on the pager.
        relationViewModel.tabIndex.observe(viewLifecycleOwner, TabSelectObserver(this@ProfileFragment))
    }

    /**
     * Tab width needs the parent's measured width, which is only valid after layout; before that,
     * TabLayoutChangeListener is attached to handle the layout pass.
     */
    fun setupTabLayout() {
        requireView().findViewById<TopNavigation>(R.id.profileTopTabLayout)
            .setBindViewPager2(requireView().findViewById<FixedViewPager>(R.id.profileFeedLayout))
        requireView().findViewById<TopNavigation>(R.id.profileTopTabLayout).apply {
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // Example: a 1080 px parent and 3 tabs give 360 px per tab; integer division drops
                // any remainder, and an empty tab list throws ArithmeticException.
                val width = (parent as View).measuredWidth / viewModel.tabs.size
                val params =
                    layoutParams as LinearLayout.LayoutParams
                params.marginStart = DensityUtils.dpToPx(requireContext(), 0)
                layoutParams = params
                // The author observer gets the computed width, so tab sizing is applied when
                // author data arrives; viewModel.author is also observed in setupRecycler.
                viewModel.author.observe(
                    viewLifecycleOwner,
                    ProfileAuthorTabObserver(width, this@ProfileFragment)
                )
            } else {
                addOnLayoutChangeListener(TabLayoutChangeListener(this@ProfileFragment))
            }
        }
    }

    fun setupRecycler() {
        controller.debugListener = ProfileDebugDialogAction(this@ProfileFragment)
        requireView().findViewById<EpoxyRecyclerView>(R.id.profileRecycleView).apply {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            // Without an item animator, model rebuilds swap rows with no change animation.
            itemAnimator = null
            // Attaches the controller and builds its models at once, using whatever author the
            // controller holds.
            setControllerAndBuildModels(controller)
        }
        viewModel.author.observe(
            viewLifecycleOwner,
            ProfileAuthorObserver(this@ProfileFragment)
        )
        viewModel.hashTagInfo.observe(
            viewLifecycleOwner,
            ProfileHashTagObserver(this@ProfileFragment)
        )
        viewModel.hasMore.observe(
            viewLifecycleOwner,
            ProfileElectricIncomeObserver(this@ProfileFragment)
        )
        viewModel.shareUrl.observe(viewLifecycleOwner, ProfileCurrencySchemaObserver(this@ProfileFragment))
        viewModel.banner.observe(viewLifecycleOwner, BannerObserver(this@ProfileFragment))
        // The global AuthorStore author stream is watched in addition to the view model's own
        // author.
        AuthorStore.authorLiveData().observe(viewLifecycleOwner, AuthorObserver(this@ProfileFragment))
        viewModel.message.observe(viewLifecycleOwner, ProfileLoadErrorObserver(this@ProfileFragment))
        viewModel.tabIndex.observe(viewLifecycleOwner, PageIndexObserver(this@ProfileFragment))
        viewModel.pageScrolling.observe(viewLifecycleOwner,
            ProfileChargeObserver(this@ProfileFragment)
        )
    }

    fun setupObservers() {
        viewModel.refreshing.observe(
            viewLifecycleOwner,
            RefreshingObserver(this@ProfileFragment)
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(SwipeRefreshListener(this@ProfileFragment))
        // Only the home profile reacts to AuthorStore refresh signals.
        if (homeProfile) {
            AuthorStore.refreshLiveData()
                .observe(viewLifecycleOwner, ProfileRefreshObserver(this@ProfileFragment))
        }
        relationViewModel.loading.observe(
            viewLifecycleOwner,
            ProfileTabObserver(this@ProfileFragment)
        )
        // The same hasMore stream that onResume sets to true on later visits to the own profile.
        relationViewModel.hasMore.observe(
            viewLifecycleOwner,
            ProfileTabResetObserver(this@ProfileFragment)
        )
        requireView().findViewById<AppCompatTextView>(R.id.profileHeadName)
            .setOnClickListener(ProfileTopClickListener(this@ProfileFragment))
        relationViewModel.event.observe(
            viewLifecycleOwner,
            ProfileAppBarExpandObserver(this@ProfileFragment)
        )
        relationViewModel.visible.observe(
            viewLifecycleOwner,
            ProfileAppBarCollapseObserver(this@ProfileFragment)
        )

        // 以下两个回调共享的状态标记
        val expand = Ref.BooleanRef().apply {
            element = true
        }
        // Boxed flags let RefreshEnabledObserver and AppBarOffsetListener read and write the same
        // two values; expand starts true and collapse false.
        val collapse = Ref.BooleanRef().apply {
            element = false
        }

        // Argument order differs between the two users: collapse before expand here, expand before
        // collapse in the offset listener.
        relationViewModel.bannerVisible
            .observe(viewLifecycleOwner, RefreshEnabledObserver(this@ProfileFragment, collapse, expand))
        requireView().findViewById<AppBarLayout>(R.id.profileBarLayout)
            .addOnOffsetChangedListener(AppBarOffsetListener(this@ProfileFragment, expand, collapse))

    }

    /**
     * Does nothing for an empty userId; otherwise loads the profile at nextIndex and, on the home
     * profile, also calls loadMore. Both calls in this class pass 0.
     */
    fun loadFeed(nextIndex: Int) {
        if (userId.isNotEmpty()) {
            viewModel.loadProfile(nextIndex)
            if (homeProfile) {
                viewModel.loadMore()
            }
        }

    }

    /**
     * Uses the given activity's fragment manager, so the dialog belongs to the activity rather
     * than to this fragment's children.
     */
    fun showAuthorDialog(activity: FragmentActivity, author: Author) {
        ShareLauncher.showAuthorDialog(
            activity.supportFragmentManager,
            activity,
            author
        )
    }

    /**
     * The follow button is bound to this fragment's userId, not to the author object passed in.
     */
    fun bindAuthor(author: Author) {
        controller.author = author
        requireView().findViewById<AppCompatTextView>(R.id.profileHeadName).text = author.nickName
        requireView().findViewById<FollowButton>(R.id.follow).apply {
            bind(this@ProfileFragment.userId)
        }
    }

}
