/*
 * Runs the last step of video publishing: it takes a video as an editor project key, a content uri
 * or a saved craft id, shows a cover preview, and collects title, hashtag and location before
 * handing off to the publish service. onCreate picks one entry path, and each path that succeeds
 * ends in initViews, which wires every input to PublishVideoViewModel LiveData and, for a fresh
 * entry, stores a new Craft record. The craft field is the state they share: it is written by a
 * background coroutine or by loadCraft, then read by the publish, save-draft, discard and
 * unsupported-video paths. Hashtag and location suggestions come from EventBus subscribers that
 * feed the view models, and Epoxy controllers render them.
 */
package com.zensarel.hlg.ui.publish.video

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarel.hlg.R
import app.feature.main.base.AppSwitches
import app.feature.main.base.FileHelper
import app.base.LocalStore
import app.feature.main.base.MediaHelper
import app.feature.main.base.ScreenHelper
import app.json.MoshiHolder
import app.location.LocationHelper
import app.base.event.EventBus
import app.feature.main.base.store.action.PublishFinishedAction
import app.media.store.state.PublishViewData
import app.feature.main.base.store.state.LocationListState
import app.event.EventTracker
import app.publish.craft.model.Craft
import app.publish.fake.FakeWork
import app.publish.fake.FakeWorkManager
import app.publish.reedit.ReeditManager
import app.publish.craft.storage.PublishCraft
import app.publish.poi.LocationAddViewModel
import app.module.main.ui.publish.track.PublishTracker
import app.publish.video.binding.BackClickListener
import app.publish.video.binding.CoverImageObserver
import app.publish.video.binding.VideoPreviewClickListener as PathPreviewClickListener
import app.publish.video.attach.EditorProjectFactory
import app.publish.video.binding.InputTouchListener
import app.publish.video.attach.HashTagListObserver
import app.publish.video.attach.HashTagObserver
import app.feature.main.ui.publish.video.InputLimitListener
import app.publish.video.attach.LocationObserver
import app.publish.video.binding.PoiListObserver
import app.publish.video.binding.PublishActionClickListener
import app.publish.video.attach.PublishLocationObserver
import app.publish.video.attach.PublishVideoViewModel
import app.publish.video.attach.SaveLocalToggleListener
import app.publish.video.attach.SelectedTagObserver
import app.publish.video.binding.PoiLayoutObserver
import app.publish.video.attach.TextObserver
import app.publish.video.binding.TitleEditClickListener
import app.publish.video.binding.TitleFocusListener
import app.publish.video.binding.EnterKeyFilter
import app.publish.video.attach.TitleObserver
import app.publish.video.binding.TitleLengthWatcher
import app.publish.video.attach.VideoPreviewClickListener
import app.feature.main.util.InputLimiter
import app.flutter.channel.touch.TouchOutsideHelper
import app.media.DisplayUtils
import app.media.ImagePipeline
import android.content.Intent
import com.zensarel.hlg.ui.publish.PublishService
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.ClipPreviewPlayer
import com.kwai.video.clipkit.post.ClipPostManager
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.PublishVideoEditModel
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.publish.PublishExitDialog
import app.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.util.display.DensityUtils
import timber.log.Timber
import java.io.File
import kotlin.jvm.internal.Ref

@Route(path = "/app/publish/video")
class PublishVideoActivity : FragmentActivity() {

    /**
     * Stays null until initCraftListener's IO coroutine stores a new record or loadCraft reads
     * one. Every reader uses safe calls, so publishing or exiting before then skips craft updates,
     * deletion and the service start.
     */
    var craft: Craft? = null

    @JvmField
    @Autowired(name = "model_hash_tag")
    var hashTag: HashTag? = null

    /**
     * Assigned in onCreate before any entry path runs, so every later reader sees a value. It goes
     * to the publish service, ClipPostManager and PublishTracker so they all share one session.
     */
    lateinit var sessionId: String

    @JvmField
    @Autowired(name = "is_draft")
    var isDraft: Boolean = false

    // Cleared on every resume
    var titleEditing: Boolean = false

    /**
     * Created in initInputLimiter and released in onDestroy. It stays null if no entry path
     * reached initViews.
     */
    var inputLimiter: InputLimiter? = null

    @JvmField
    @Autowired(name = "model_location")
    var location: LocationItem? = null

    // Set when neither a video key nor a uri was passed, so the page is filled from a saved craft
    var isLoadFromCraft: Boolean = false

    /**
     * Backing map for findCachedViewById. It is created on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @JvmField
    @Autowired(name = "video_model")
    var publishVideoEditModel: PublishEditModel? = null

    @JvmField
    @Autowired(name = "cover")
    var videoCover: String? = null

    /**
     * -1 means no saved craft. Any other value makes loadCraftIfNeeded read that craft, and makes
     * initCraftListener skip creating a new one.
     */
    @JvmField
    @Autowired(name = "CRAFT_ID")
    var enterCraftId: Long = -1L

    /**
     * Forwarded to the group and poi layouts, fake work records and tracking bundles, and used to
     * delete fake work on discard.
     */
    @JvmField
    @Autowired(name = "creation_id")
    var creationId: String = ""

    /**
     * Holds the title, hashtag, location and content (cover path) LiveData that the observers, the
     * craft snapshot and the thumbnail step all read.
     */
    val publishViewModel: PublishVideoViewModel by viewModels()

    val locationViewModel: LocationAddViewModel by viewModels()

    /**
     * Tapping a suggested location selects it by writing the shared location LiveData, so the bar
     * and the craft observers react the same way as a manual pick.
     */
    val locationListController = PublishVideoLocationListController { item: LocationItem ->
        publishViewModel.locationLiveData.value = item
    }

    val hashTagListController = PublishVideoHashTagListController { tag: HashTag ->
        publishViewModel.hashTagLiveData.value = tag
    }

    /**
     * Turns the hashTagMap entries into HashTag(key, value) objects in map iteration order. A null
     * map still publishes an empty list, which clears the suggestions, while a null state is
     * ignored.
     */
    val hashTagListSubscriber = org.rekotlin.BlockSubscriber<PublishViewData?> { state ->
        if (state != null) {
            val list = ArrayList<HashTag>()
            val map = state.hashTagMap
            if (map != null) {
                for ((key, value) in map) {
                    list.add(HashTag(key, value))
                }
            }
            publishViewModel.hashTagListLiveData.value = list
        }
    }

    /**
     * Only a non-empty list is pushed. A null or empty list leaves the previous suggestions on
     * screen.
     */
    val locationListSubscriber = org.rekotlin.BlockSubscriber<LocationListState?> { state ->
        if (state != null) {
            val items = state.locations
            if (items != null && !items.isEmpty()) {
                locationViewModel.locations.value = items.toTypedArray()
            }
        }
    }

    /**
     * Set from the "model_is_photo_movie" extra in onCreate. When true, doPublishVideo writes an
     * updated craft status before finishing.
     */
    var isPhotoMovie: Boolean? = false

    /**
     * Lazy, so the dialog is built on first use in loadCraft, after the activity exists.
     */
    val loadingDialog: HlgLoadingDialog by lazy {
        val text = getString(2131821373)
        HlgLoadingDialog(this, text, false)
    }

    /**
     * Keeps the page-show event to one per activity instance, while the page view in onResume is
     * sent on every resume.
     */
    var isFirstResume: Boolean = true

    /**
     * Runs on the main dispatcher. A null craft counts as having no reeditId, because
     * isNullOrEmpty is true on null. With a reeditId, publishing waits for the re-edit dialog's
     * callback, which posts PublishFinishedAction(true) before finishPublish.
     */
    fun doPublishVideo() {
        MainScope().launch {
            if (isPhotoMovie == true) {
                val current = craft
                if (current != null) {
                    PublishCraft.update(current.copy(status = 3))
                }
            }
            if (!craft?.reeditId.isNullOrEmpty()) {
                ReeditManager.showOverrideExplainDialog(this@PublishVideoActivity) {
                    EventBus.get().post(PublishFinishedAction(true))
                    finishPublish()
                }
            } else {
                finishPublish()
            }
        }
    }

    /**
     * Builds the preview project from an editor key. On any exception the craft is deleted and the
     * screen closes, and the return keeps genThumbByPlayer from reading a project that was never
     * set.
     */
    fun initPlayerWithKey(key: String) {
        val player = ClipPreviewPlayer(this)
        try {
            player.mProject = EditorProjectFactory.createProject(key)
        } catch (e: Exception) {
            e.printStackTrace()
            onVideoNotSupported()
            return
        }
        genThumbByPlayer(player)
    }

    /**
     * Same as initPlayerWithKey, but builds the project from a file path.
     */
    fun initPlayerWithPath(path: String) {
        val player = ClipPreviewPlayer(this)
        try {
            player.mProject = EditorSdk2Utils.createProjectWithFile(path)
        } catch (e: Exception) {
            e.printStackTrace()
            onVideoNotSupported()
            return
        }
        genThumbByPlayer(player)
    }

    /**
     * Unlike the path entries, a key entry needs no media permission, so the views are wired right
     * away.
     */
    fun initWithKey(key: String) {
        Timber.tag("PublishVideoActivity").i("key $key")
        initCoverWithKey(key)
        initViews()
    }

    /**
     * Runs only after MediaHelper grants permission. It writes the resolved path back into the
     * edit model so that the craft built later stores it. publishVideoEditModel and its videoModel
     * must be non-null here, or the !! throws.
     */
    fun initWithVideoPath(videoPath: String) {
        Timber.tag("PublishVideoActivity").i("uri path $videoPath")
        MediaHelper.requestPermission(supportFragmentManager, this) {
            publishVideoEditModel!!.videoModel!!.projectPath = videoPath
            initCoverWithPath(videoPath)
            initViews()
        }
    }

    /**
     * The service starts only when the craft already has an id. After that the session wait is
     * marked, tracked, the main page opens on the profile tab, and finishAffinity closes this
     * task's activities.
     */
    fun finishPublish() {
        // The publish service exports and uploads the video and creates the post (nothing started it).
        craft?.id?.let {
            startService(Intent(this, PublishService::class.java).putExtra("craftId", it)
                .putExtra("session_id", sessionId).putExtra("is_draft", isDraft))
        }
        ClipPostManager.getInstance().userWaitStart(sessionId)
        PublishTracker.onPublish(this, craft?.id, sessionId, true, isDraft)
        ARouter.getInstance().build("/app/main").withString("sub_page", "profile").navigation()
        finishAffinity()
    }

    /**
     * Reads the same "save_to_gallery_publish" key that isSaveLocalOf and setSaveLocalFlag use,
     * and shows the checked icon and colour only when it is set.
     */
    fun initSaveLocal() {
        if (LocalStore.getInstance().getBoolean("save_to_gallery_publish", false)) {
            (findCachedViewById(R.id.saveLocalCheckbox) as AppCompatImageView).setImageResource(2131231057)
            (findCachedViewById(R.id.saveLocalText) as AppCompatTextView)
                .setTextColor(ContextCompat.getColor(this, 2131099724))
        }
        (findCachedViewById(R.id.saveLocal) as LinearLayout).setOnClickListener(SaveLocalToggleListener(this))
    }

    /** Whether the published video is also saved to the gallery (the save-local toggle). */
    fun isSaveLocalOf(): Boolean = LocalStore.KvStore.prefs().getBoolean("save_to_gallery_publish", false)

    /**
     * Writes the key read by isSaveLocalOf and initSaveLocal.
     */
    fun setSaveLocalFlag(save: Boolean) {
        LocalStore.KvStore.prefs().putBoolean("save_to_gallery_publish", save)
    }

    /**
     * Does nothing when no craft id was passed, which leaves the screen uninitialized.
     */
    fun loadCraftIfNeeded() {
        if (enterCraftId != -1L) {
            loadCraft()
        }
    }

    /**
     * For a fresh entry (no craft id) it builds and stores a new Craft from the LiveData values
     * current when the coroutine runs. In every case it registers title, hashtag, location and
     * content observers. Because LiveData sends the current value to a new active observer, each
     * observer also sees the values already set.
     */
    fun initCraftListener() {
        ScreenHelper.setup(this)
        if (enterCraftId == -1L) {
            // The launch may run after the user has left, so the isFinishing check skips creating
            // a craft for a closing screen.
            lifecycleScope.launch(Dispatchers.IO) {
                if (!this@PublishVideoActivity.isFinishing) {
                    val activityList = PublishActivityListModel(list = mutableListOf(publishVideoEditModel!!))
                    val newCraft = Craft(
                        type = 2,
                        title = "",
                        hashTag = publishViewModel.hashTagLiveData.value,
                        location = publishViewModel.locationLiveData.value,
                        listModel = activityList,
                        creationId = creationId
                    ).apply {
                        // Carries over the reeditId of any craft already held.
                        reeditId = craft?.reeditId
                        cover = publishViewModel.contentLiveData.value
                    }
                    // The id returned by addCraft is set before the craft is published to the
                    // field, so readers never see this craft without an id.
                    newCraft.id = PublishCraft.addCraft(newCraft)
                    craft = newCraft
                }
            }
        }
        publishViewModel.titleLiveData.observe(this, TitleObserver(this))
        publishViewModel.hashTagLiveData.observe(this, HashTagObserver(this))
        publishViewModel.locationLiveData.observe(this, LocationObserver(this))
        publishViewModel.contentLiveData.observe(this, TextObserver(this))
    }

    /**
     * When hashtags are switched off, the group is hidden and the method returns before any
     * observer or callback is attached. Selecting a tag hides the suggestion row, and clearing it
     * shows the row again.
     */
    fun initHashTagBar() {
        if (AppSwitches.isHashTagDisabled()) {
            (findCachedViewById(R.id.myGroup) as PublishVideoGroupLayout).visibility = 8
            return
        }
        // Seeds the LiveData with the injected or JSON-parsed tag (or one from loadCraft) before
        // the observer is attached.
        if (hashTag != null) {
            publishViewModel.hashTagLiveData.value = hashTag
        }
        publishViewModel.hashTagLiveData.observe(this, SelectedTagObserver(this))
        (findCachedViewById(R.id.myGroup) as PublishVideoGroupLayout).changeCallBack = { tag: HashTag? ->
            publishViewModel.hashTagLiveData.value = tag
            if (tag != null) {
                (findCachedViewById(R.id.hashtagRecommendLayout) as EpoxyRecyclerView).visibility = 8
            } else {
                (findCachedViewById(R.id.hashtagRecommendLayout) as EpoxyRecyclerView).visibility = 0
            }
        }
        (findCachedViewById(R.id.myGroup) as PublishVideoGroupLayout).creationId = creationId
        (findCachedViewById(R.id.myGroup) as PublishVideoGroupLayout).workType = 2
    }

    /**
     * Sets up a horizontal row that never shows overscroll, driven by hashTagListController, and
     * does nothing more when hashtags are switched off.
     */
    fun initHashTagRecommend() {
        if (AppSwitches.isHashTagDisabled()) {
            (findCachedViewById(R.id.hashtagRecommendLayout) as EpoxyRecyclerView).visibility = 8
            return
        }
        val recyclerView = findCachedViewById(R.id.hashtagRecommendLayout) as EpoxyRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, 0, false)
        recyclerView.overScrollMode = 2
        recyclerView.setController(hashTagListController)
        publishViewModel.hashTagListLiveData.observe(this, HashTagListObserver(this))
    }

    /**
     * select plus skipRepeats makes the subscriber run only when the publishViewData slice
     * changes. It is unsubscribed in onDestroy.
     */
    fun initHashTagListState() {
        EventBus.get().subscribe(hashTagListSubscriber) {
            it.select { state -> state.publishViewData }.skipRepeats()
        }
    }

    /**
     * Fills the field from the title LiveData, which loadCraft may have set before initViews. The
     * EDITABLE buffer keeps the text editable.
     */
    fun initTitleInput() {
        val title = publishViewModel.titleLiveData.value
        (findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText)
            .setText(title ?: "", TextView.BufferType.EDITABLE)
        // A shared mutable holder, starting null, handed to TitleLengthWatcher so it can keep a
        // Toast across text changes.
        val titleJob = Ref.ObjectRef<Toast?>()
        titleJob.element = null
        (findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText)
            .addTextChangedListener(TitleLengthWatcher(this, titleJob))
        (findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText).setOnKeyListener(EnterKeyFilter)
        (findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText).setOnClickListener(TitleEditClickListener(this))
        (findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText)
            .setOnFocusChangeListener(TitleFocusListener(this))
    }

    /**
     * Works like initHashTagBar without the switch check: the injected or loaded location seeds
     * the LiveData, and picking or clearing a poi hides or shows the suggestion row.
     */
    fun initLocationBar() {
        if (location != null) {
            publishViewModel.locationLiveData.value = location
        }
        publishViewModel.locationLiveData.observe(this, PoiLayoutObserver(this))
        (findCachedViewById(R.id.myPoi) as PublishVideoPoiLayout).changeCallBack = { item: LocationItem? ->
            publishViewModel.locationLiveData.value = item
            if (item != null) {
                (findCachedViewById(R.id.locationRecommendLayout) as EpoxyRecyclerView).visibility = 8
            } else {
                (findCachedViewById(R.id.locationRecommendLayout) as EpoxyRecyclerView).visibility = 0
            }
        }
        (findCachedViewById(R.id.myPoi) as PublishVideoPoiLayout).creationId = creationId
        (findCachedViewById(R.id.myPoi) as PublishVideoPoiLayout).workType = 2
    }

    /**
     * Back never closes the screen directly. The exit dialog decides between keeping a draft,
     * discarding and continuing.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(2131492930)
        LocationHelper.requestLocation(this)
        LocationHelper.locationLiveData.observe(this, PublishLocationObserver(this))
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(2131099678)
            navigationBarColor(2131099678)
            init()
        }
        val topLayout = findCachedViewById(R.id.topLayout) as LinearLayout
        val layoutParams = topLayout.layoutParams as LinearLayout.LayoutParams
        // Pushes the top bar below the status bar by the status bar's height.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this)
        topLayout.layoutParams = layoutParams
        if (videoCover != null) {
            publishViewModel.contentLiveData.value = videoCover
        }
        sessionId = ClipKitUtils.createSessionId()
        // The JSON extras are parsed with Moshi only when injection left the field null.
        val hashTagJson = intent.getStringExtra("model_hash_tag")
        if (hashTagJson != null && hashTag == null) {
            hashTag = MoshiHolder.getMoshi().adapter(HashTag::class.java).fromJson(hashTagJson) as HashTag?
        }
        val locationJson = intent.getStringExtra("model_location")
        if (locationJson != null && location == null) {
            location = MoshiHolder.getMoshi().adapter(LocationItem::class.java).fromJson(locationJson) as LocationItem?
        }
        isPhotoMovie = intent.getBooleanExtra("model_is_photo_movie", false)
        // Picks one of three entries. With a project key, the player and the views start at once.
        // With a uri, permission comes first. With neither, loading from craft applies: an intent
        // carrying only CRAFT_ID=5 sets isLoadFromCraft and loads craft 5.
        val key = publishVideoEditModel?.videoModel?.projectPath
        if (key != null) {
            initPlayerWithKey(key)
            initWithKey(key)
        } else {
            val uri = publishVideoEditModel?.videoModel?.uri
            if (uri != null) {
                initWithUri(uri)
            } else {
                isLoadFromCraft = true
                loadCraftIfNeeded()
            }
        }
    }

    /**
     * Releases the editor session and input limiter and detaches both EventBus subscribers.
     * Without the unsubscribes, the store would keep calling into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EditorSdk2Utils.releaseCurrentEditSession()
        inputLimiter?.release()
        EventBus.get().unsubscribe(locationListSubscriber)
        EventBus.get().unsubscribe(hashTagListSubscriber)
    }

    /**
     * Tracks a page view with file_num 1 on every resume, rebinds touch-outside handling for the
     * title field, and clears the title-editing flag.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("task_id", creationId)
        bundle.putInt("file_num", 1)
        EventTracker.trackPage("VIDEO_RELEASE", "879214", bundle)
        TouchOutsideHelper.handle(this, findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText)
        resetTitleEditing()
        if (isFirstResume) {
            isFirstResume = false
            PublishTracker.onPageShow(this, craft?.id, sessionId, true, isDraft)
        }
    }

    /**
     * A horizontal row with no overscroll glow and no item animator, filled from
     * locationViewModel.locations.
     */
    fun initLocationRecommend() {
        val recyclerView = findCachedViewById(R.id.locationRecommendLayout) as EpoxyRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, 0, false)
        recyclerView.overScrollMode = 2
        recyclerView.itemAnimator = null
        recyclerView.setController(locationListController)
        locationViewModel.locations.observe(this, PoiListObserver(this))
    }

    /**
     * Only changes to the locationListState slice reach locationListSubscriber.
     */
    fun initLocationListState() {
        EventBus.get().subscribe(locationListSubscriber) {
            it.select { state -> state.locationListState }.skipRepeats()
        }
    }

    /**
     * initLocationBar and initHashTagBar run before initCraftListener. The injected location and
     * hashtag are therefore already in the LiveData when the new craft snapshot is taken.
     */
    fun initViews() {
        initBackButton()
        initTitleInput()
        initLocationRecommend()
        initLocationBar()
        initHashTagRecommend()
        initHashTagBar()
        initInputLimiter()
        initCraftListener()
        initSaveLocal()
        initPublishButton()
        initLocationListState()
        initHashTagListState()
    }

    fun initPublishButton() {
        (findCachedViewById(R.id.publishVideoButton) as AppCompatTextView).setOnClickListener(PublishActionClickListener(this))
    }

    /**
     * The publishVideoFrame lookup is cast as nullable, so the touch listener is attached only
     * when that view exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initInputLimiter() {
        inputLimiter = InputLimiter(findCachedViewById(R.id.inputVideoTitle) as AppCompatEditText)
        inputLimiter?.setListener(InputLimitListener(this))
        val frame = findCachedViewById(R.id.publishVideoFrame) as FrameLayout?
        frame?.setOnTouchListener(InputTouchListener(this))
    }

    fun initBackButton() {
        (findCachedViewById(R.id.publishVideoBack) as AppCompatImageView).setOnClickListener(BackClickListener(this))
    }

    /**
     * Reads the craft off the main thread. A missing id closes the screen. For each list item with
     * type 2, the fields and LiveData are filled on the main thread before the entry path runs. A
     * reedit craft is shown from its video info, and any other craft is reopened from its local
     * project path.
     */
    fun loadCraft() {
        loadingDialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            val loaded = PublishCraft.getCraft(enterCraftId)
            if (loaded == null) {
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    finish()
                }
                return@launch
            }
            craft = loaded
            for (item in loaded.listModel.list) {
                if (item.type == 2) {
                    withContext(Dispatchers.Main) {
                        publishVideoEditModel = item
                        val title = loaded.title
                        if (title != null) {
                            publishViewModel.titleLiveData.value = title
                        }
                        val tag = loaded.hashTag
                        if (tag != null) {
                            hashTag = tag
                        }
                        val poi = loaded.location
                        if (poi != null) {
                            location = poi
                        }
                        val cover = loaded.cover
                        if (cover != null) {
                            publishViewModel.contentLiveData.value = cover
                        }
                        // A non-empty reeditId means the video is shown from stored video and
                        // cover info, not from a local project path.
                        if (!loaded.reeditId.isNullOrEmpty()) {
                            item.videoModel?.let { initWithEditModel(it) }
                        } else {
                            item.videoModel?.projectPath?.let { initWithVideoPath(it) }
                        }
                    }
                }
            }
            loadingDialog.dismiss()
        }
    }

    fun resetTitleEditing() {
        titleEditing = false
    }

    /**
     * Persists the current craft first. A fresh entry may close the whole task, depending on the
     * AppSwitches flag, while an entry from a saved craft always just finishes.
     */
    fun saveDraftAndExit() {
        val current = craft
        if (current != null) {
            PublishCraft.update(current)
        }
        if (!isLoadFromCraft) {
            if (AppSwitches.shouldFinishAffinity()) {
                finishAffinity()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Each choice logs its back_result to tracking. Discard also deletes the craft and this
     * creationId's fake work. The button labels depend on whether the screen was opened from a
     * saved craft.
     */
    fun showExitDialog() {
        val onSaveDraft = {
            val bundle = Bundle()
            bundle.putString("back_result", "save_draft")
            EventTracker.trackClick("BACK_BUTTON", "879216", bundle)
            PublishTracker.onExit()
            saveDraftAndExit()
        }
        val onDiscard = {
            val bundle = Bundle()
            bundle.putString("back_result", "not_save")
            EventTracker.trackClick("BACK_BUTTON", "879216", bundle)
            PublishTracker.onExit()
            val craftId = craft?.id
            if (craftId != null) {
                PublishCraft.delete(craftId)
            }
            FakeWorkManager.deleteByCreationId(creationId)
            finish()
        }
        val onContinueEdit = {
            val bundle = Bundle()
            bundle.putString("back_result", "continue_edit")
            EventTracker.trackClick("BACK_BUTTON", "879216", bundle)
        }
        val confirmText = getString(if (isLoadFromCraft) 2131820748 else 2131821374)
        val cancelText = getString(if (isLoadFromCraft) 2131820750 else 2131821340)
        PublishExitDialog(
            this,
            onSaveDraft,
            onContinueEdit,
            onDiscard,
            confirmText = confirmText,
            cancelText = cancelText
        ).show()
    }

    /**
     * If the uri resolves to no path, nothing further runs and the screen stays uninitialized.
     */
    fun initWithUri(uri: Uri) {
        Timber.tag("PublishVideoActivity").i("uri path $uri")
        MediaHelper.requestPermission(supportFragmentManager, this) {
            val path = ImagePipeline.getPathFromUri(this, uri)
            if (path != null) {
                initPlayerWithPath(path)
                initWithVideoPath(path)
            }
        }
    }

    /**
     * Shows the cover from the content LiveData, and a tap previews the project identified by the
     * key.
     */
    fun initCoverWithKey(key: String) {
        publishViewModel.contentLiveData.observe(this, CoverImageObserver(this))
        (findCachedViewById(R.id.playerViewLayout) as AppCompatImageView).setOnClickListener(PathPreviewClickListener(this, key))
    }

    /**
     * Uses the first track asset's size, halved by integer division: 1080x1921 gives 540x960. The
     * project must have at least one track asset.
     */
    fun genThumbByPlayer(player: ClipPreviewPlayer) {
        val trackAssetWidth = EditorSdk2Utils.getTrackAssetWidth(player.mProject.trackAssets[0])
        val trackAssetHeight = EditorSdk2Utils.getTrackAssetHeight(player.mProject.trackAssets[0])
        MainScope().launch {
            generateThumb(trackAssetWidth / 2, trackAssetHeight / 2)
        }
    }

    /**
     * Shows the unsupported-video toast, deletes the craft if one has an id, and closes the
     * screen.
     */
    fun onVideoNotSupported() {
        val text = getString(2131821545)
        val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
        val craftId = craft?.id
        if (craftId != null) {
            PublishCraft.delete(craftId)
        }
        finish()
    }

    /**
     * Decodes the cover path held in the content LiveData. The bitmap is saved to a new image path
     * only when decoding succeeds, but the fake work record is inserted either way with that path
     * and the given size.
     */
    suspend fun generateThumb(width: Int, height: Int) {
        withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(publishViewModel.contentLiveData.value)
            val file = File(FileHelper.newImagePath(applicationContext))
            if (bitmap != null) {
                MediaHelper.saveBitmap(bitmap, file)
            }
            FakeWorkManager.insert(
                FakeWork(
                    videoCover = file.absolutePath,
                    height = height,
                    width = width,
                    creationId = creationId
                )
            )
        }
    }

    /**
     * Both videoInfo and coverInfo must be present. Otherwise the video is treated as unsupported.
     */
    fun initWithEditModel(model: PublishVideoEditModel) {
        Timber.tag("PublishVideoActivity").i("url ${model.uri}")
        if (model.videoInfo != null && model.coverInfo != null) {
            initWithVideoInfo(model.videoInfo!!, model.coverInfo!!)
            initViews()
        } else {
            onVideoNotSupported()
        }
    }

    /**
     * Hides the save-local toggle (INVISIBLE, so its space is kept) and loads the cover from its
     * URL with 4dp rounded corners and a matching placeholder. A tap previews the stored video.
     */
    fun initWithVideoInfo(videoInfo: VideoInfo, coverInfo: ImageInfo) {
        (findCachedViewById(R.id.saveLocal) as LinearLayout).visibility = 4
        val playerView = findCachedViewById(R.id.playerViewLayout) as AppCompatImageView
        val placeholder = GradientDrawable()
        placeholder.cornerRadius = DensityUtils.dpToPx(playerView.context, 4).toFloat()
        Glide.with(playerView)
            .load(coverInfo.url)
            .centerCrop()
            .placeholder(placeholder)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(playerView.context, 4))))
            .into(playerView)
        playerView.setOnClickListener(VideoPreviewClickListener(this, videoInfo, coverInfo))
    }

    /**
     * Same as initCoverWithKey, with the preview tied to a file path.
     */
    fun initCoverWithPath(videoPath: String) {
        publishViewModel.contentLiveData.observe(this, CoverImageObserver(this))
        (findCachedViewById(R.id.playerViewLayout) as AppCompatImageView).setOnClickListener(PathPreviewClickListener(this, videoPath))
    }

    /**
     * Caches results by view id. A null result is stored too, but because it reads as null, the
     * next call looks it up again.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object
}
