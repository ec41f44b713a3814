/*
 * Drives a messages screen that merges conversation entries from IMViewModel with message cards
 * from MessageListViewModel into one Epoxy list built by MessageListController. onViewCreated
 * shows a skeleton animation, wires the RecyclerView and calls refresh, which puts the page into
 * its loading state and asks the list view model to load. onResume, once per needsSetup cycle and
 * only for a logged-in user, attaches the data and state observers plus two process-wide observers
 * that onDestroy removes. Both view models report a FeedListState, which updateViewState combines
 * to choose the list, an empty view or an error view, while taps route through ARouter and long
 * presses open a sheet menu confirmed by a dialog.
 */
package app.flutter

import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.im.MessageListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.R
import app.flutter.channel.PageRouter
import app.base.event.EventBus
import app.base.LaunchHelper
import app.base.mapper.TagTypeMapper
import app.media.DisplayUtils
import app.base.event.EventCenter
import app.feed.report.FeedReporter
import app.event.EventTracker
import app.startup.FlutterInitTask
import app.startup.NotificationChannelTask.NotificationPermissionHelper
import app.exposure.ExposureTracker
import app.main.garnebex.MainCommonViewModel
import app.utils.ToastUtils

/**
 * 消息
 * 包含帖子消息和会话消息
 */
@Route(path = "/app/main/content/message")
class MessageFragment : Fragment() {
    /**
     * Scoped to this fragment; supplies conversations, profiles, unread and mention counts and the
     * conversation-side FeedListState.
     */
    val imViewModel by viewModels<IMViewModel>()
    val messageListViewModel by viewModels<MessageListViewModel>()
    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity; here it
     * is only used to switch back to the previous tab when login is declined.
     */
    val messageViewModel by activityViewModels<MainCommonViewModel>()
    /**
     * Gates the one-time observer registration in onResume; it becomes false after registration
     * and goes back to true only in onDestroy.
     */
    var needsSetup = true
    private var sheetDialog: HlgSheetDialog? = null
    /**
     * Any emission of the message bar event reloads the page; it is added with observeForever, so
     * it stays attached until onDestroy removes it.
     */
    private val messageBarObserver = Observer<Any?> { refresh() }
    /**
     * Passed to messageListViewModel.setLoadState. refresh sets it to 0 and a process foreground sets it
     * to 2. The state observers treat 1 specially.
     */
    var loadState = 0
    /**
     * Bound to the message RecyclerView in observeListState and resumed on every onResume.
     */
    private val exposureTracker = ExposureTracker()
    /**
     * Holds the list data pushed in by the observers and turns taps on cards and conversation
     * heads into navigation, read marks and menus. After the type switch every card tap is passed
     * to reportCardClick, including types with no branch of their own, such as 2.
     */
    val listController = MessageListController(
        onClick = { card, selectedCommentId ->
            val args = Bundle()
            args.putString("news_type", TagTypeMapper.newsType(card.type, card.userId == UserManager.currentUserId()))
            EventTracker.trackClick(
                action = "NEWS_CARD",
                eventId = "",
                bundle = args,
            )
            when (card.type) {
                // Type 0 opens the detail page with its comment section open, then marks the card
                // read.
                0 -> {
                    ARouter.getInstance().build("/app/detail")//跳转至帖子详情
                        .withString("item_id", card.id)
                        .withBoolean("open_comment", true)
                        .navigation()
                    messageListViewModel.markCardRead(card)
                }
                1 -> {
                    // Decides whether the chat room opens with a reminder: it becomes true only
                    // when the selected comment is present, not deleted, and is either type 2 with
                    // parentCommentId "0" or type 3 with rootCommentId "0". Because && binds
                    // tighter than ||, each type carries its own deleted and parent check.
                    var hasBid = false
                    card.commentDetails?.forEach { comment ->
                        if (comment.commentId == selectedCommentId &&
                            (comment.type == 2 && !comment.deleted && comment.parentCommentId == "0" ||
                                    comment.type == 3 && !comment.deleted && comment.rootCommentId == "0")) {
                            hasBid = true
                        }
                    }
                    // The selected comment id and the group's cover, member count, name and id
                    // travel as extras, so the chat room can open on that comment.
                    ARouter.getInstance()
                        .build("/app/chatroom")//跳转至群聊页面
                        .withString("comment_id", selectedCommentId)
                        .withString("group_avartar_url", card.cover?.url)
                        .withString("group_member_count", card.memberCount)
                        .withString("group_name", card.groupName)
                        .withString("group_id", card.id)
                        .withBoolean("show_reminder", hasBid)
                        .navigation()
                    messageListViewModel.markCardRead(card)
                }
                // Type 3 goes to the publish page for proxy cards; any other type 3 card opens the
                // notice page with arg_type "6".
                3 -> {
                    if (card.isProxy == true) {
                        ARouter.getInstance()
                            .build("/app/publish/proxy")//跳转至发布页面
                            .navigation()
                    } else {
                        val type = 6.toString()
                        // The page is built through PageRouter so the notice URL and its arguments
                        // end up in an intent; only that intent's extras are handed on to the
                        // ARouter navigation.
                        val builder = PageRouter.buildPage(
                            activity,
                            FlutterInitTask.buildUrl("/app/im/notice", mapOf("arg_type" to type)),
                            null,
                        )
                        ARouter.getInstance().build("/app/im/notice").with(builder.intent.extras).navigation()
                    }
                }
                4,
                5 -> {
                    // Maps the card type to the notice page argument: type 4 gives "3" and type 5
                    // gives "4".
                    val type = when (card.type) {
                        4 -> 3.toString()
                        5 -> 4.toString()
                        else -> ""
                    }
                    val builder = PageRouter.buildPage(
                        activity,
                        FlutterInitTask.buildUrl("/app/im/notice", mapOf("arg_type" to type)),
                        null,
                    )
                    ARouter.getInstance().build("/app/im/notice").with(builder.intent.extras).navigation()
                }
            }
            messageListViewModel.reportCardClick(card)
        },
        onLongClick = { card ->
            if (activity != null) {
                // Only types 0 and 1 get a menu; its hide action hides the card and its delete
                // action removes it, and the card type is passed along for event tracking.
                if (card.type == 1 || card.type == 0) {
                    showLongPressMenu(
                        type = 1,
                        onExit = {
                            messageListViewModel.hideCard(card)
                        },
                        onDelete = {
                            messageListViewModel.deleteCard(card)
                        },
                        coinTypeShow = card.type,
                        coinTypeIsUser = card.userId == UserManager.currentUserId(),
                    )
                }
            }
        },
        onHeadClick = { conversation ->
            if (conversation == null) {
                // A null conversation opens the conversation list without a category.
                val builder = PageRouter.buildPage(
                    activity,
                    FlutterInitTask.buildUrl("/app/im/conversation", emptyMap()),
                    null,
                )
                ARouter.getInstance().build("/app/im/conversation").with(builder.intent.extras).navigation()
            } else if (conversation.isAggregate) {
                // An aggregate entry opens the conversation list narrowed to its jumpCategory.
                val builder = PageRouter.buildPage(
                    activity,
                    FlutterInitTask.buildUrl(
                        "/app/im/conversation",
                        mapOf("category" to conversation.jumpCategory.toString()),
                    ),
                    null,
                )
                ARouter.getInstance().build("/app/im/conversation").with(builder.intent.extras).navigation()
            } else {
                // A single conversation opens the chat page for its target, tagged with source
                // "news_avatar" and an empty author.
                val target = conversation.target
                val builder = PageRouter.buildPage(
                    activity,
                    FlutterInitTask.buildUrl(
                        "/app/im/chat",
                        mapOf("targetId" to target, "author" to "", "source" to "news_avatar"),
                    ),
                    null,
                )
                ARouter.getInstance().build("/app/im/chat").with(builder.intent.extras).navigation()
            }
        },
        onHeadLongClick = {
            if (it != null && activity != null) {
                // A conversation long press shows a one-item sheet; the callback passed as onExit
                // marks the conversation read without an error toast on failure.
                showLongPressMenu(
                    type = 0,
                    onExit = {//标记会话为已读
                        imViewModel.markAsRead(
                            conversation = it,
                            showErrorToast = false,
                        )
                    },
                )
            }
        },
    )

    /**
     * Does nothing for logged-out users. Otherwise it restarts the online-status subscription,
     * shows the loading container and title spinner with the loading title, hides the list, error
     * and empty views, and resets loadState to 0 before handing it to the list view model.
     * updateViewState reverses these visibilities once the states arrive.
     */
    fun refresh() {
        if (UserManager.isLoggedIn()) {
            imViewModel.subscribeOnlineStatus()
            requireView().findViewById<LinearLayout>(R.id.loadingContainer).visibility = View.VISIBLE
            requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
            requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView).visibility = View.GONE
            requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
            requireView().findViewById<LottieAnimationView>(R.id.messageLoading).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.messageTitle).text = getString(R.string.message_loading)
            loadState = 0
            messageListViewModel.setLoadState(loadState)
        }
    }

    fun observeListState() {
        // Exposure counting restarts at index 0 each time the list observers are attached.
        exposureTracker.updateIndex(0)
        exposureTracker.bindRecyclerView(
            feedRecyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView),
        )
        // Each list source is pushed to the controller, which rebuilds its models on each one; the profiles go with
        // the conversations they belong to.
        imViewModel.conversations.observe(viewLifecycleOwner) { conversations ->
            listController.conversationList = conversations.toMutableList()
        }
        // Profiles are applied only when non-null; the current conversations are pushed again so
        // the controller rebuilds its rows with the new profile data.
        imViewModel.profileAuthors.observe(viewLifecycleOwner) {
            if (it != null) {
                listController.profileData = it
                listController.conversationList = imViewModel.conversations.value?.toMutableList()
            }
        }
        // The total unread count feeds showAllNumber and the mention count feeds imUnReadCount.
        imViewModel.unreadCount.observe(viewLifecycleOwner) {
            listController.showAllNumber = it
        }
        imViewModel.mentionCount.observe(viewLifecycleOwner) {
            listController.imUnReadCount = it
        }
        // Skips the update when the conversation state is NORMAL but loading is already hidden,
        // and ignores non-NORMAL states while loadState is 1. Example: loadState 0 with state
        // ERROR runs updateViewState, while loadState 1 with state ERROR does nothing.
        imViewModel.feedState.observe(viewLifecycleOwner) {
            var shouldSubmit = true
            if (it == FeedListState.NORMAL &&
                !requireView().findViewById<LinearLayout>(R.id.loadingContainer).isVisible
            ) {
                shouldSubmit = false
            } else if (loadState == 1 && it != FeedListState.NORMAL) return@observe
            if (shouldSubmit) updateViewState(activity)
        }
    }

    fun observeMessageState() {
        /**
         * 消息数据
         */
        messageListViewModel.messageCards.observe(viewLifecycleOwner) { cards ->
            listController.messageCardData = cards
        }
        // Passes the list view model's hasMore flag to the controller.
        messageListViewModel.hasMore.observe(viewLifecycleOwner) {
            listController.hasMore = it
        }
        // A null message is replaced by the network-error string while the fragment is attached to
        // an activity.
        messageListViewModel.resultToast.observe(viewLifecycleOwner) {
            var toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            if (it == null && activity != null) {
                toast = Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
            }
            toast?.show()
        }
        messageListViewModel.resultToastAlt.observe(viewLifecycleOwner) {
            var toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            if (it == null && activity != null) {
                toast = Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
            }
            toast?.show()
        }
        // Success messages are shown exactly as the view model sends them.
        messageListViewModel.successToast.observe(viewLifecycleOwner) {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
        // Updates when the card state is NORMAL after loading has been hidden, or when loadState
        // is 1 and the conversation state is already NORMAL. A NORMAL card state arriving while
        // loadingContainer is still visible and loadState is 0 doesn't call updateViewState from
        // this observer.
        messageListViewModel.feedListState.observe(viewLifecycleOwner) {
            if (it == FeedListState.NORMAL && !requireView().findViewById<LinearLayout>(R.id.loadingContainer).isVisible) {
                updateViewState(activity)
            } else if (loadState == 1 && imViewModel.feedState.value == FeedListState.NORMAL) {
                updateViewState(activity)
            }
        }
    }

    fun observeBadges() {
        /**
         * 未读消息计数
         */
        messageListViewModel.unreadBadge.observe(viewLifecycleOwner) { (conversation, messageCard) ->
            val unreadCount = conversation + (messageCard ?: 0)
            EventBus.MainEvents.unReadCount.value = unreadCount
        }
        // A new mention count replaces the conversation part and keeps the card part: with the
        // badge at (3, 2) and a mention count of 4, the total becomes 4 + 2 = 6.
        imViewModel.mentionCount.observe(viewLifecycleOwner) {
            EventBus.MainEvents.unReadCount.value = it + (messageListViewModel.unreadBadge.value?.second ?: 0)
        }
    }

    fun initRecyclerView() {
        // itemAnimator is cleared so model rebuilds don't animate rows; the scroll listener and
        // the edge effect factory both receive this fragment.
        requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView).apply {
            val layoutManager = LinearLayoutManager(activity)
            this.layoutManager = layoutManager
            itemAnimator = null
            setController(listController)
            this.addOnScrollListener(LoadMoreScrollListener(layoutManager, this@MessageFragment))
            edgeEffectFactory = ColoredEdgeEffectFactory(this@MessageFragment)
        }
        // Builds the initial models before any data has arrived.
        listController.requestModelBuild()
        // The error view's retry button runs the same refresh as the first load.
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            refresh()
        }
    }

    /**
     * The layout is inflated without attaching it to the container; all later lookups go through
     * requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    /**
     * Removes the process-wide and forever observers added in onResume and resets needsSetup, so a
     * later onResume registers them again; exceptions while removing are caught and printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            needsSetup = true
            ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
            EventBus.MainEvents.messageBarLiveData.removeObserver(messageBarObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        exposureTracker.resume()
        LaunchHelper.checkLogin(requireContext())
        // A "push" source is kept here, but the assignment at the end of this method sets "NEWS"
        // in every case.
        if (FeedReporter.enterSource != "push") {
            FeedReporter.enterSource = "NEWS"
        }
        val bundle = Bundle()
        bundle.putString("login_state", UserManager.isLoggedIn().toString())
        EventTracker.trackPage("NEWS", "822945", bundle)
        // Logged-out users get the login sheet; when its callback reports false the host switches
        // back to previousRoute, which must be non-null at that point.
        if (!UserManager.isLoggedIn()) {
            UserManager.showLoginFragment(parentFragmentManager) {
                if (!it) messageViewModel.switchTab(messageViewModel.previousRoute!!)
            }
        } else {
            // Observers are attached here rather than in onViewCreated, so they only start for a
            // logged-in user; needsSetup keeps them from being added again on later resumes.
            if (needsSetup) {
                observeMessageState()
                observeListState()
                EventBus.MainEvents.messageBarLiveData.observeForever(messageBarObserver)
                // LifecycleRegistry brings a newly added observer up to the current state, so when
                // the process is already started, ON_START is delivered at once and loadState
                // becomes 2 right after setup.
                ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
                needsSetup = false
            }
            NotificationPermissionHelper.maybeShowPrompt(requireActivity())
        }
        FeedReporter.enterSource = "NEWS"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the top by the status bar height, or by 0 when there is no context.
        requireView().findViewById<Space>(R.id.statusBarSpace).updateLayoutParams<LinearLayout.LayoutParams> {
            val density = context?.let { DisplayUtils.getStatusBarHeight(it) } ?: 0
            height = density
        }
        // The content stays hidden behind a skeleton animation until updateViewState reaches the
        // normal state or an error with no cards loaded.
        requireView().findViewById<FrameLayout>(R.id.contentFrameLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.VISIBLE
        val width: Int = ((activity?.windowManager?.defaultDisplay ?: 0) as Display).width
        // The skeleton keeps a 750:1585 aspect from the display width with integer math; a 1080 px
        // wide display gives 1080 * 1585 / 750 = 2282 px.
        val height: Int = width * 1585 / 750
        val lp = LinearLayout.LayoutParams(width, height)
        requireView().findViewById<LinearLayout>(R.id.loadingView).layoutParams = lp
        requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView).setStartRes("message_skeleton.json")
        requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView).playStartAnimation(true, true)
        // The list is wired before refresh shows the loading state; badges are observed here
        // whatever the login state, while the list observers wait for onResume.
        initRecyclerView()
        refresh()
        observeBadges()
        // Both events start a new conversation subscription and are tied to the view lifecycle.
        EventCenter.myConversationObservable.observe(viewLifecycleOwner) {
            imViewModel.subscribeConversations()
        }
        EventCenter.updateLoadState.observe(viewLifecycleOwner) {
            imViewModel.subscribeConversations()
        }
    }

    /**
     * Reacts to the whole process coming to the foreground, not to this fragment's own lifecycle;
     * requireView throws IllegalStateException when the view is gone, and the catch absorbs it.
     */
    private val foregroundObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onForeground() {
            try {
                // Shows the title spinner and reloads with loadState 2 without showing the full
                // loading container as refresh does, so the list's visibility stays as it is.
                requireView().findViewById<LottieAnimationView>(R.id.messageLoading).isVisible = true
                requireView().findViewById<AppCompatTextView>(R.id.messageTitle).text = getString(R.string.message_loading)
                loadState = 2
                messageListViewModel.setLoadState(loadState)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Background transitions are observed but do nothing.
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onBackground() {

        }
    }

    /**
     * The branches are checked in order: both states NORMAL shows the list, otherwise a card state
     * of EMPTY shows the empty view, and anything else counts as a network error. Example:
     * conversations NORMAL with cards EMPTY picks the empty view, while conversations ERROR with
     * cards NORMAL falls to the error branch.
     */
    fun updateViewState(activity: FragmentActivity?) {
        when {
            imViewModel.feedState.value == FeedListState.NORMAL &&
                    messageListViewModel.feedListState.value == FeedListState.NORMAL -> {
                listController.networkError = false
                requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView).visibility = View.VISIBLE
                requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.loadingContainer).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.messageLoading).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.messageTitle).text = getString(R.string.message)
                // The skeleton is dismissed the first time the page leaves its loading state;
                // after that loadingView is gone and this check is false.
                if (requireView().findViewById<LinearLayout>(R.id.loadingView).isVisible) {
                    requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView).playCancelAnimation(shouldPlay = false)
                    requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.contentFrameLayout).visibility = View.VISIBLE
                }
            }

            // This branch leaves the skeleton and contentFrameLayout as they are.
            messageListViewModel.feedListState.value == FeedListState.EMPTY -> {
                listController.networkError = false
                requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView).visibility = View.GONE
                requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.loadingContainer).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.messageLoading).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.messageTitle).text = getString(R.string.message)
            }

            else -> {
                // With no cards loaded the error view replaces everything; with cards already
                // shown the list stays and only a network-error toast appears.
                listController.networkError = true
                if (messageListViewModel.messageCards.value.isNullOrEmpty()) {
                    if (requireView().findViewById<LinearLayout>(R.id.loadingView).isVisible) {
                        requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView).playCancelAnimation(shouldPlay = false)
                        requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.contentFrameLayout).visibility = View.VISIBLE
                    }
                    requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                    requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView).visibility = View.GONE
                    requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.loadingContainer).visibility = View.GONE
                } else if (activity != null) {
                    val toast = Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                }
                // The title spinner stops and the normal title returns in both error cases.
                requireView().findViewById<LottieAnimationView>(R.id.messageLoading).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.messageTitle).text = getString(R.string.message)
            }
        }
    }

    /**
     * 长按显示菜单
     * @param type 0为会话长按，1为帖子消息长按
     */
    fun showLongPressMenu(
        type: Int,
        onExit: (() -> Unit)? = null,
        onDelete: (() -> Unit)? = null,
        coinTypeShow: Int? = null,
        coinTypeIsUser: Boolean? = false,
    ) {
        // Drops the previous dialog reference before a new sheet is built.
        sheetDialog = null
        // Message cards get hide first and delete second; conversations only get delete.
        val menuList = if (type == 1) {//若为帖子消息
            arrayListOf(
                MainAppLike.app.getString(R.string.hlg_menu_hide),
                MainAppLike.app.getString(R.string.hlg_menu_delete),
            )
        } else {//若为会话
            arrayListOf(
                MainAppLike.app.getString(R.string.hlg_menu_delete),
            )
        }
        // The sheet's listeners (HlgSheetDialog's form): delete runs the first callback, hide the second.
        val menuListener: (HlgSheetDialog, Int, String) -> Unit =
            if (type == 1) app.flutter.MessageDeleteMenuListener(this, { onDelete?.invoke() }, { onExit?.invoke() }, coinTypeShow, coinTypeIsUser)
            else app.flutter.ConversationDeleteMenuListener(this, { onExit?.invoke() }, {})
        sheetDialog = HlgSheetDialog(requireActivity(), menuList, menuListener)
        // The long-press event is tracked only when a card type is passed, which only the card
        // long press does.
        if (coinTypeShow != null) {
            val args = Bundle()
            args.putString("news_type", TagTypeMapper.newsType(coinTypeShow, coinTypeIsUser))
            EventTracker.trackClick(
                action = "LONG_PRESS_NEWS_CARD",
                eventId = "2550097",
                bundle = args,
            )
        }
        sheetDialog?.show()
    }

    /**
     * Wraps a menu choice in a confirmation dialog whose title and confirm text are the chosen
     * item; only the delete item gets the delete_message_label subtitle. Each callback is followed
     * by a click event when a card type is known.
     */
    private inner class MessageDeleteMenuListener(
        private val onExit: (() -> Unit)?,
        private val onDelete: (() -> Unit)?,
        private val coinTypeShow: Int?,
        private val coinTypeIsUser: Boolean?,
    ) : (Int, String?, Int) -> Unit {
        override fun invoke(position: Int, item: String?, via: Int) {
            showConfirmDialog(
                activity = requireActivity(),
                titleText = item ?: "",
                subTitleText = if (item == getString(R.string.hlg_menu_delete)) {
                    getString(R.string.delete_message_label)
                } else {
                    ""
                },
                confirmText = item ?: "",
                onExit = {
                    onExit?.invoke()
                    if (coinTypeShow != null) {
                        // Sent after the onExit callback, which showConfirmDialog runs when the
                        // delete entry is confirmed.
                        val args = Bundle()
                        args.putString("news_type", TagTypeMapper.newsType(coinTypeShow, coinTypeIsUser))
                        EventTracker.trackClick(
                            action = "CLICK_HIDE_NEWS_CARD",
                            eventId = "2550099",
                            bundle = args,
                        )
                    }
                },
                onDelete = {
                    onDelete?.invoke()
                    if (coinTypeShow != null) {
                        // Sent after onDelete, which showConfirmDialog runs when the hide entry is
                        // confirmed; both click events share the same event id.
                        val args = Bundle()
                        args.putString("news_type", TagTypeMapper.newsType(coinTypeShow, coinTypeIsUser))
                        EventTracker.trackClick(
                            action = "CLICK_DELETE_NEWS_CARD",
                            eventId = "2550099",
                            bundle = args,
                        )
                    }
                },
            )
        }
    }

    /**
     * Passes both callbacks straight through with an empty subtitle, so confirming the delete item
     * runs onExit.
     */
    private inner class ConversationDeleteMenuListener(
        private val onExit: (() -> Unit)?,
        private val onDelete: (() -> Unit)?,
    ) : (Int, String?, Int) -> Unit {
        override fun invoke(position: Int, item: String?, via: Int) {
            showConfirmDialog(
                activity = requireActivity(),
                titleText = item ?: "",
                subTitleText = "",
                confirmText = item ?: "",
                onExit = onExit,
                onDelete = onDelete,
            )
        }
    }

    /**
     * The confirm button is matched against the localized delete and hide strings: the delete text
     * runs onExit, the hide text runs onDelete, and any other text does nothing.
     */
    fun showConfirmDialog(
        activity: FragmentActivity,
        titleText: String,
        subTitleText: String,
        confirmText: String,
        onExit: (() -> Unit)?,
        onDelete: (() -> Unit)?,
    ) {
        HlgDialog(
            context = activity,
            title = titleText,
            subTitle = subTitleText,
            confirmButtonText = confirmText,
            bgColor = ContextCompat.getColor(activity, R.color.hlg_color_333333),
            confirmBgColor = ContextCompat.getColor(activity, R.color.hlg_color_FFF600),
            confirmTextColor = ContextCompat.getColor(activity, R.color.hlg_color_333333),
            cancelBgColor = android.graphics.Color.TRANSPARENT,
            cancelTextColor = ContextCompat.getColor(activity, R.color.hlg_color_CCCCCC),
            confirmListener = { _ ->
                when (confirmText) {
                    activity.getString(R.string.hlg_menu_delete) -> {
                        onExit?.invoke()
                    }

                    activity.getString(R.string.hlg_menu_hide) -> {
                        onDelete?.invoke()
                    }
                }
            },
        ).show()
    }

    /** The page's title (MessageTitleObserver). */
    fun updateTitle(title: String) {
        // Sets the title directly; refresh, the foreground reload and updateViewState later
        // overwrite it with the loading or message string.
        requireView().findViewById<AppCompatTextView>(R.id.messageTitle).text = title
    }

    companion object
}
