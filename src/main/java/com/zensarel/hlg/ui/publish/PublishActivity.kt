/*
 * Runs the post-editing screen. Route extras are injected first, then the screen either reads a
 * saved draft or decodes the passed-in images, and fills the view model's LiveData for components,
 * title, hashtag and location. A main image list and a thumbnail strip each render that same
 * component list through their own Epoxy controller and observers, and both share
 * epoxyFocusHandler for selection. Image decoding and draft reads run on Dispatchers.IO in
 * lifecycleScope, and every LiveData write switches back to Main. Cover changes arrive through the
 * EventBus subscription and rewrite each image's coverFlag; exiting saves, deletes or keeps the
 * draft, and publishing saves it and starts PublishService with its id.
 */
package com.zensarel.hlg.ui.publish

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ImagePipeline2 as ImagePipeline
import app.base.LocalStore
import app.module.main.common.cache.PublishCache
import app.publish.craft.storage.PublishCraft
import app.base.event.EventBus
import app.media.store.state.CoverState
import app.event.EventTracker
import app.publish.craft.model.Craft
import app.publish.listeners.ComponentAddListener
import app.publish.listeners.ComponentSelectListener
import app.publish.listeners.DeleteItemAction
import app.publish.listeners.ImageListHashTagObserver
import app.publish.listeners.ImageListLocationObserver
import app.publish.listeners.ImageListScrollObserver
import app.publish.listeners.ImageListTitleObserver
import app.publish.listeners.InsertTextAfterIdAction
import app.publish.listeners.InsertTextItemAction
import app.publish.listeners.KeyboardLayoutListener
import app.publish.listeners.LocationPickListener
import app.publish.listeners.PublishActivityClickListener
import app.publish.listeners.PublishDataObserver
import app.publish.listeners.PublishHashTagObserver
import app.publish.listeners.PublishListObserver
import app.publish.listeners.PublishLocationObserver
import app.publish.listeners.PublishScrollListener
import app.publish.listeners.PublishSubmitClickListener
import app.publish.listeners.PublishTitleObserver
import app.publish.listeners.SetHashTagAction
import app.publish.listeners.SetTitleAction
import app.publish.listeners.ThumbnailListObserver
import app.publish.listeners.ThumbnailTouchCallback
import app.ui.spacing.ChatSpacingItemDecoration
import app.publish.flow.models.ThumbnailImageModel
import app.publish.flow.models.ThumbnailPhotoModel
import app.publish.flow.models.ThumbnailTextModel
import app.module.main.ui.publish.track.PublishTracker
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.publish.PublishExitDialog
import com.zensarel.hlg.ui.components.publish.PublishTopBar
import com.zensarel.hlg.ui.publish.controller.MainImageListController
import com.zensarel.hlg.ui.publish.controller.ThumbnailListController
import app.lifecycle.b_2
import app.lifecycle.f_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.rekotlin.StoreSubscriber

@Route(path = "/app/publish")
class PublishActivity : FragmentActivity(), StoreSubscriber<CoverState?> {

    // 导入数据
    @JvmField
    @Autowired(name = "model_list")
    var transList: MutableList<PublishEditModel>? = null

    // 导入数据草稿箱id
    @JvmField
    @Autowired(name = "CRAFT_ID")
    var enterCraftId: Long = -1

    // 首页数据 预设置话题 位置等数据
    @JvmField
    @Autowired(name = "model_hash_tag")
    var hashTag: HashTag? = null
    @JvmField
    @Autowired(name = "model_location")
    var location: LocationItem? = null
    /**
     * Position in the existing component list where imported items are inserted by
     * updateTransData; -1, a negative value or a value not below the list size appends them
     * instead.
     */
    @JvmField
    @Autowired(name = "START_INDEX")
    var startIndex: Int = -1

    // 草稿相关
    @JvmField
    @Autowired(name = "creation_id")
    var creationId:String = ""
    /**
     * Forwarded unchanged to PublishTracker on leaving and to PublishService as the "is_draft"
     * extra.
     */
    @JvmField
    @Autowired(name = "is_draft")
    var isDraft:Boolean = false

    /**
     * Attached to mainImageList in setupMainImageList so Epoxy models there get visibility
     * callbacks.
     */
    var exposureTracker : EpoxyVisibilityTracker = EpoxyVisibilityTracker()

    /**
     * Lazy, so the string resource is read only when the dialog is first needed; loadCraft,
     * updateTransData and the delete path of the exit dialog each show it and dismiss it when
     * their work ends.
     */
    val loadingDialog: HlgLoadingDialog by lazy {
        val loadingText = getString(R.string.publish_process)
        HlgLoadingDialog(this, loadingText, false)
    }

    /**
     * Built lazily on first access, so it must first be touched on the main thread; loadCraft
     * reads it before launching its IO coroutine for that reason. Each branch of the when ends in
     * get(PublishViewModel::class.java), so every path yields the same view model type.
     */
    val viewModel: PublishViewModel by lazy {
        val providerOwner = b_2.a(this).a(f_2.a_2(this))
        when (val owner = providerOwner.a()) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null).get(PublishViewModel::class.java)
            is f_2.a_2 -> b_2.a(owner).a(PublishViewModel::class.java, owner.a(), null).get(PublishViewModel::class.java)
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?).get(PublishViewModel::class.java)
        }
    }

    /**
     * One shared selection handler, called as (epoxyId, Boolean) from onActivityResult, onResume,
     * loadCraft and updateTransData and also handed to both list controllers, so all of them move
     * the same selection.
     */
    val epoxyFocusHandler = ComponentSelectListener(this)
    /**
     * Called as (view, index, epoxyId) by the guide's add button and handed to the thumbnail
     * controller.
     */
    val thumbnailFocusHandler = ComponentAddListener(this)

    companion object {}

    // 处理大图编辑页返回的结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result with request code 1123, RESULT_OK and non-null data is handled; any other
        // result does nothing beyond the superclass call.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1123 && resultCode == Activity.RESULT_OK && data != null) {
            // 恢复返回的选中组件
            val images = data.getStringExtra("epoxyId")
            if (images != null) {
                // Restores the component that was selected on the large-image page, if it sent one
                // back.
                epoxyFocusHandler.invoke(images,true)
            }
            // 检查是否删除了一个组件
             val deleteIndex = data.getIntExtra("deleteIndex", -1)
             // Without a loaded component list there is nothing to refocus, so the method stops
             // here.
             val listModel = viewModel.publishComponents.value ?: return
             val mutableList = listModel.list ?: return
             // deleteIndex may equal the list size, which happens when the last item was deleted;
             // anything above that, or -1 for no deletion, ends the method.
             if (mutableList.size == 0 || deleteIndex == -1 || deleteIndex < 0 || deleteIndex > mutableList.size){
                 return
             }
            // Clamps to the last valid index: with 3 items left and deleteIndex 3, focus goes to
            // index 2; with deleteIndex 1 it goes to the item that moved into slot 1.
            val realDeleteIndex = if (deleteIndex == mutableList.size){
                deleteIndex - 1
            }else{
                deleteIndex
            }
            val epoxyId = mutableList[realDeleteIndex].epoxyId
            // Runs after the epoxyId restore above, so after a deletion this neighbour is the
            // selection that stays.
            epoxyFocusHandler.invoke(epoxyId,true)
        }
    }


    /**
     * Back first closes the add panel if it is showing; only a second press reaches the exit
     * dialog, so back never finishes the activity directly.
     */
    override fun onBackPressed() {
        val publishAddView = findViewById<PublishAddView>(R.id.publishAddView)
        if (publishAddView.isVisible){
            publishAddView.hide()
            return
        }
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: injection must fill the route fields before loadData reads
        // enterCraftId and transList, and the layout must be set before any findViewById.
        super.onCreate(savedInstanceState)
        //使用Arouter进行参数解析
        ARouter.getInstance().inject(this)

        setContentView(R.layout.activity_publish)

        // Picks the draft path or the import path based on the injected fields.
        loadData()

        setupTopBar()

        //监听布局变化
        val container = findViewById<FrameLayout>(R.id.publishContainer)
        // Watches global layout passes of the container, which is how keyboard show and hide are
        // noticed.
        container.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))

        //订阅封面状态的变化
        EventBus.get()
            .subscribe(this) { subscription ->
                subscription.select { state -> state.coverState }
                    .skipRepeats()
            }
    }

    override fun onDestroy() {
        // Pairs with the subscription made in onCreate so the store stops calling newState on a
        // destroyed activity.
        super.onDestroy()
        //解除监听
        EventBus.get()
            .unsubscribe(this)
    }

    /**
     * 跳转到首页的个人页
     */
    fun goToMainProfile() {
        // The draft id may be null here when no draft was created or loaded; it is passed through
        // as is.
        val pass = viewModel.craft
        PublishTracker.backHomeResult(this, pass?.id, "", true, isDraft)
        ARouter.getInstance()
            .build("/app/main")
            .withString("sub_page", "profile")
            .navigation()
        // Finishing after navigating keeps this screen off the back stack once the user is sent to
        // the profile.
        finish()
    }

    /** Saves the draft, has the publish service upload and create the post, and goes to the profile, where it shows. */
    fun publish() {
        // With no draft in the view model nothing is saved and no service starts, but navigation
        // still happens. The service is started only from the update callback, so it begins after
        // the save and reads the draft by id, with -1 sent when the id is null.
        viewModel.craft?.let { craft ->
            PublishCraft.update(craft) {
                applicationContext.startService(Intent(this, PublishService::class.java)
                    .putExtra("craftId", craft.id ?: -1L).putExtra("is_draft", isDraft))
            }
        }
        // Called right away, without waiting for the save callback above.
        goToMainProfile()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed because injection reads target.intent; without it the new extras
        // would be ignored. Fields absent from the new intent keep their current values, since the
        // syringe uses them as defaults.
        setIntent(intent)
        //使用Arouter重新进行参数解析
        ARouter.getInstance().inject(this)
        // Appends or inserts the newly passed images into the existing component list rather than
        // replacing it.
        updateTransData()
    }
    //处理选中逻辑
    override fun onResume() {
        super.onResume()
        // Index of the component to select on return, kept by the view model across the trip to
        // another screen.
        val receiveEpoxyIndex = viewModel.epoxyIndex
        val listModel = viewModel.publishComponents.value ?: return
        val mutableList = listModel.list ?: return
        // Same bounds rule as in onActivityResult: -1 means no selection, and an index equal to
        // the size is allowed and clamped.
        if (mutableList.size == 0 || receiveEpoxyIndex == -1 || receiveEpoxyIndex < 0 || receiveEpoxyIndex > mutableList.size){
            return
        }
        // For example, epoxyIndex 4 with 4 items selects index 3.
        val realReceiveEpoxyIndex = if (receiveEpoxyIndex == mutableList.size){
            receiveEpoxyIndex - 1
        }else{
            receiveEpoxyIndex
        }

        val epoxyId = mutableList[realReceiveEpoxyIndex].epoxyId
        epoxyFocusHandler.invoke(epoxyId,true)
    }

    /**
     * Route-provided hashtag and location are applied here only on the import path; loadCraft
     * gives them priority over the draft's own values itself.
     */
    fun loadData() {
        // 草稿箱数据
        if (enterCraftId != -1L) {
            loadCraft()
        } else {
           updateTransData()
            //处理携带的话题和位置
            applyPreselectedItems()
        }
    }

    /**
     * Registers the page-level observers; both loaders call it once their data is in the view
     * model, before or right after the first list value is set.
     */
    fun observeData() {
        // 监听组件列表变化
        viewModel.publishComponents.observe(this, PublishListObserver(this))
        // 监听标题变化
        viewModel.publishTitle.observe(this, PublishTitleObserver(this))
        // 监听话题变化
        viewModel.publishHashTag.observe(this, PublishHashTagObserver(this))
        // 监听位置变化
        viewModel.publishLocation.observe(this, PublishLocationObserver(this))
    }

    /**
     * The flag is written before the guide is shown, so the guide appears at most once even if
     * showing it throws.
     */
    fun showGuideOnce(){
        try {
            val hasShown = LocalStore.getDefault().getBoolean("mmkv_has_show_guide",false)
            if (hasShown){
                return
            }
            // 写入
            LocalStore.getDefault().putBoolean("mmkv_has_show_guide",true)
            val thumbnailList:EpoxyRecyclerView = findViewById(R.id.thumbnailList)
            // Assumes the thumbnail list's first child is a ViewGroup whose first child is the add
            // button; a failed cast or missing child is caught below.
            val layerView = thumbnailList.getChildAt(0) as ViewGroup
            val publishAdd:View = layerView.getChildAt(0)
            //添加按钮
            val guideView:PublishGuideView = findViewById(R.id.publishGuideView)
            guideView.addClick = {
                //添加按钮逻辑
                val epoxyId:String = viewModel.publishComponents.value?.list?.get(0)?.epoxyId ?: ""
                thumbnailFocusHandler.invoke(publishAdd,0,epoxyId)
            }
            guideView.show(layerView)
        }catch (exception: Exception){
            k.a.b.a.b_2.b(exception)
        }
    }

    // 主图列表初始化
    fun setupMainImageList() {
        exposureTracker.attach(findViewById<EpoxyRecyclerView>(R.id.mainImageList))
        // A custom layout manager for the main list; the item animator is turned off right after.
        val layoutManager = PublishMainImageListLayoutManager(this)
        findViewById<EpoxyRecyclerView>(R.id.mainImageList).layoutManager = layoutManager
        findViewById<EpoxyRecyclerView>(R.id.mainImageList).itemAnimator = null

        //初始化控制器
        val insertTextTitleAction = InsertTextItemAction(this)
        val publishListDeleteAction = DeleteItemAction(this)
        val componentFocusHandler = epoxyFocusHandler
        val insertTextHashTagAction = InsertTextAfterIdAction(this,insertTextTitleAction)
        val setTitleAction = SetTitleAction(this)
        val setHashTagAction = SetHashTagAction(this)
        val locationPickListener = LocationPickListener(this)
        // The list's width is read at this moment and handed to the controller together with
        // creationId and the fixed value 1.
        val controller = MainImageListController(
            this,
            publishListDeleteAction,
            componentFocusHandler,
            insertTextHashTagAction,
            setTitleAction,
            setHashTagAction,
            locationPickListener,
            findViewById<EpoxyRecyclerView>(R.id.mainImageList).width,
            creationId,
            1)

        // 监听话题变化
        viewModel.publishHashTag.observe(this, ImageListHashTagObserver(controller))
        // 监听位置变化
        viewModel.publishLocation.observe(this, ImageListLocationObserver(controller))
        // 监听标题变化
        viewModel.publishTitle.observe(this, ImageListTitleObserver(controller))
        // 监听滚动
        viewModel.scrollAction.observe(this, ImageListScrollObserver(controller))

        // The controller is attached before PublishDataObserver is registered, so the first
        // emitted component list already has a controller to build models.
        findViewById<EpoxyRecyclerView>(R.id.mainImageList).setController(controller)
        // 更新数据
        viewModel.publishComponents.observe(this, PublishDataObserver(this, controller))

        //监听滚动
        findViewById<EpoxyRecyclerView>(R.id.mainImageList).addOnScrollListener(PublishScrollListener(this))
    }

    fun setupThumbnailList() {
        // The thumbnail strip is a vertical list built from the same publishComponents data as the
        // main list.
        findViewById<EpoxyRecyclerView>(R.id.thumbnailList).layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)

        //初始化控制器
        val thumbnailPublishListController = ThumbnailListController(
            epoxyFocusHandler ,
            thumbnailFocusHandler
        )
        findViewById<EpoxyRecyclerView>(R.id.thumbnailList).setController(thumbnailPublishListController)
        // 添加间距装饰
        findViewById<EpoxyRecyclerView>(R.id.thumbnailList).addItemDecoration(
            ChatSpacingItemDecoration(this)
        )
        findViewById<EpoxyRecyclerView>(R.id.thumbnailList).itemAnimator = null

        // 监听组件列表变化
        viewModel.publishComponents.observe(this, ThumbnailListObserver(thumbnailPublishListController))
        // 拖动排序的监听
        val epoxyTouchHelper = EpoxyTouchHelper.initDragging(thumbnailPublishListController)
        // Dragging is limited to the three thumbnail model classes, so other models in the strip
        // cannot be picked up; ThumbnailTouchCallback receives the move events.
        epoxyTouchHelper.withRecyclerView(findViewById<EpoxyRecyclerView>(R.id.thumbnailList))
            .forVerticalList()
            .withTargets(ThumbnailPhotoModel::class.java, ThumbnailTextModel::class.java, ThumbnailImageModel::class.java)
            .andCallbacks(ThumbnailTouchCallback(this))
    }

    /**
     * Wires the back and publish actions of the top bar to their listener objects.
     */
    fun setupTopBar() {
        //设置返回
        findViewById<PublishTopBar>(R.id.topBar).setBackListener(PublishActivityClickListener(this))
        findViewById<PublishTopBar>(R.id.topBar).setPublishListener(PublishSubmitClickListener(this))
    }

    fun loadCraft() {
        // Both the failure path and the success path dismiss this dialog on the main thread.
        loadingDialog.show()
        // The view model's provider watches this page's lifecycle, so it is resolved here on the main thread.
        val viewModel = viewModel
        // 在IO线程中读取草稿
        lifecycleScope.launch(Dispatchers.IO) {
            // Draft storage is read off the main thread; a null result means no draft with that id
            // was found.
            val localCraft = PublishCraft.getCraft(enterCraftId)
            if (localCraft == null){
                withContext(Dispatchers.Main) {
                    // 处理加载失败
                    loadingDialog.dismiss()
                    // With no draft to edit the screen closes.
                    finish()
                }
                return@launch
            }
            // 草稿更新到viewModel的本地状态
            viewModel.craft = localCraft

            // 收集所有图片加载任务
            val imgLoadTasks = mutableListOf<Deferred<Unit>>()

            // 为每个图片资源创建单独的加载任务
            (localCraft.listModel.list).forEach { data ->
                if (data.type == 1) { // 图片类型
                    // One child coroutine per image component (type 1), all running concurrently
                    // on the IO dispatcher of the launch; text and other types get no task.
                    imgLoadTasks.add(async {
                        try {
                            val imagePipeline = ImagePipeline.newInstance1()
                            imagePipeline.setContext(this@PublishActivity)
                            // A null imageModel or uri throws here and is caught below, so that
                            // image simply gets no bitmap.
                            imagePipeline.loadFromUri(data.imageModel!!.uri!!)
                            val originalBitmap = imagePipeline.getBitmap()
                            // Attaches the decoded bitmap to the component's image model in place.
                            data.imageModel?.bitmap = originalBitmap
                        } catch (exception: Exception) {
                            k.a.b.a.b_2.b(exception)
                        }
                    })
                }
            }

            // Waits for every decode. A failed decode is logged and leaves that image without a bitmap.
            imgLoadTasks.awaitAll()

            // 切换到主线程进行UI更新
            withContext(Dispatchers.Main) {
                // 更新ViewModel中的数据
                viewModel.publishComponents.value = localCraft.listModel
                // Once the bitmaps are ready, the component list is set first and the title after
                // it.
                viewModel.publishTitle.value = localCraft.title
                // A hashtag passed in the route wins over the one saved in the draft.
                if (hashTag != null){
                    viewModel.publishHashTag.value = hashTag
                }else{
                    viewModel.publishHashTag.value = localCraft.hashTag
                }


                // Same priority for location: a route-provided location replaces the draft's.
                if (location != null){
                    viewModel.publishLocation.value = location
                }else{
                    viewModel.publishLocation.value = localCraft.location
                }
                // 设置观察者
                observeData()

                // 设置焦点到第一个组件
                viewModel.publishComponents.value?.let { listModel ->
                    val components = listModel.list ?: return@let
                    if (components.size > 0) {
                        // Selects the first component without the flag set to true that the result
                        // handlers use.
                        epoxyFocusHandler.invoke(components[0].epoxyId, false)
                    }
                }

                loadingDialog.dismiss()
            }
        }
    }

    fun showExitDialog() {
        PublishExitDialog(this ,
            confirmListener = {
                val bundle = Bundle()
                bundle.putString("back_result", "save_draft")
                EventTracker.trackClick("BACK_BUTTON", "879215", bundle)
                // 获取当前草稿实体
                val currentEntity = viewModel.craft
                if (currentEntity != null) {
                    // 保存当前草稿
                    PublishCraft.update(currentEntity)
                }
                finish()
            },
            cancelListener = {
                val bundle = Bundle()
                bundle.putString("back_result", "continue_edit")
                EventTracker.trackClick("BACK_BUTTON", "879215", bundle)

            },
            notSave = {
                val bundle = Bundle()
                bundle.putString("back_result", "not_save")
                EventTracker.trackClick("BACK_BUTTON", "879215", bundle)

                val currentEntity = viewModel.craft
                //删除这个草稿id
                currentEntity?.id?.let { craftId ->
                    loadingDialog.show()
                    PublishCraft.delete(craftId){
                        //执行完成后销毁这个界面
                        loadingDialog.dismiss()
                        finish()
                    }
                }
                if (currentEntity?.id == null) finish()
                //清空
                PublishCache.clear()
            }).show()
    }

    // 预设置话题和位置
    fun applyPreselectedItems() {
        // Only non-null values are written, so the view model keeps whatever it already holds for
        // a missing extra.
        if (hashTag != null){
            viewModel.publishHashTag.value = hashTag
        }
        if (location != null){
            viewModel.publishLocation.value = location
        }
    }

    /**
     * Reports a release event for this creationId and the number of image components.
     */
    fun trackPhotoRelease() {
        val bundle = Bundle()
        bundle.putString("task_id",creationId)
        val currentComponents = viewModel.publishComponents.value
        // Counts components of type 1 only: 2 images and 1 text gives file_num 2, and a missing
        // list gives 0.
        val imageCount = currentComponents?.list
            ?.count { it.type == 1 } ?: 0
        bundle.putInt("file_num",imageCount)
        EventTracker.trackEvent("PHOTO_RELEASE", "879213", bundle)
    }

    // 处理所有的传递过来的数据
    fun updateTransData(){
        // Does nothing when no list was passed in the route.
        transList?.let { list ->
            loadingDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                // 创建并发处理任务
                val deferreds = list.map { item ->
                    async {
                        // One concurrent task per imported item, each with its own pipeline
                        // instance.
                        val orientation = ImagePipeline.newInstance1()
                        orientation.setContext(this@PublishActivity)
                        orientation.loadFromUri(item.imageModel!!.imageUri!!)

                        // 获取图片原始角度
                        val degree = ImagePipeline.getOrientation(item.imageModel!!.imageUri!!, this@PublishActivity)

                        // 预处理图片
                        orientation.scaleToMaxSize()
                        orientation.rotate(degree.toFloat())

                        //如果加载不成功直接跳过这个item即可
                        val sourceUpload = orientation.getBitmap() ?: return@async
                        //写入本地缓存
                        item.imageModel?.let { uploadData ->
                            val cachePipeline = ImagePipeline.newInstance1()
                            cachePipeline.setBitmap(sourceUpload)
                            val cacheDir = ImagePipeline.getImageStoreDir(this@PublishActivity)
                            // The processed bitmap is saved under the item's epoxyId in the image
                            // store folder, and imageUri is switched to that file so later steps
                            // use the cached copy.
                            val cacheFile = cachePipeline.saveToCache(item.epoxyId, cacheDir)
                            uploadData.imageUri = Uri.fromFile(cacheFile)
                        }
                        // 更新图片信息
                        item.imageModel?.bitmap = sourceUpload
                        // Size is taken from the processed bitmap, so a landscape source turned by
                        // 90 degrees records its swapped dimensions.
                        item.imageModel?.width = sourceUpload.width
                        item.imageModel?.height = sourceUpload.height
                    }
                }
                // UI work waits until every image task has finished or been skipped.
                deferreds.awaitAll()

                withContext(Dispatchers.Main) {
                    // An existing component list means items are merged in; no list yet means this
                    // is a fresh draft.
                    if (viewModel.publishComponents.value != null) {
                        // 合并到已有的组件列表
                        val listModel = viewModel.publishComponents.value
                        val components = listModel?.list ?: ArrayList()
                        // With 5 existing items and startIndex 2 the new items go in at position
                        // 2; -1 or 5 or more appends them to the end.
                        if (startIndex != -1 && startIndex < components.size) {
                            if (startIndex >= 0) {
                                components.addAll(startIndex, list)
                            } else {
                                components.addAll(list)
                            }
                        } else {
                            components.addAll(list)
                        }
                        // copy gives LiveData a new model object so observers are notified, though
                        // it holds the same list object just modified.
                        viewModel.publishComponents.value =
                            viewModel.publishComponents.value?.copy(list = components)
                    } else {
                        // 新建草稿并保存
                        val model = PublishActivityListModel(list = list.toMutableList())
                        // createTime is reused from a draft already in the view model, if any.
                        val craft = Craft(
                            type = 1,
                            title = "",
                            hashTag = hashTag,
                            location = location,
                            listModel = model,
                            creationId = creationId,
                            createTime = viewModel.craft?.createTime
                        )
                        withContext(Dispatchers.IO) {
                            // The draft is inserted on IO and the returned id is stored on it, so
                            // later saves, deletes and the publish service refer to this row.
                            craft.id = PublishCraft.addCraft(craft)
                            viewModel.craft = craft
                        }
                        // Observers are registered before the first list value is set, so the
                        // page-level observers receive it.
                        observeData()
                        viewModel.publishComponents.value = model
                    }
                    // 设置焦点到第一个组件
                    viewModel.publishComponents.value?.list?.let { components ->
                        if (components.size > 0) {
                            // Selects the first component once the list is in place, whichever
                            // branch ran.
                            epoxyFocusHandler.invoke(components[0].epoxyId, false)
                        }
                    }
                    loadingDialog.dismiss()
                }
            }
        }
     }

    //封面状态变化时更新各图片的封面标记
    override fun newState(state: CoverState?) {
      // A null state is ignored, and so is a cover change that arrives before any component list
      // exists.
      val coverState = state ?:return
      val mutableList = viewModel.publishComponents.value?.list ?: return
      mutableList.forEachIndexed {index,temp->
          val data = temp.imageModel ?: return@forEachIndexed
          // Exactly the images whose uri string equals the cover URI get coverFlag 1; every other
          // image gets 0, and components without an image model are untouched.
          if (data.uri.toString() == coverState.uri){
              // Entries are replaced by index while iterating; this never changes the list size,
              // so the iteration stays valid.
              mutableList[index] = mutableList[index].copy(imageModel = data.copy(coverFlag = 1))
          }else{
              mutableList[index] = mutableList[index].copy(imageModel = data.copy(coverFlag = 0))
          }
      }
      // Publishing a new copy of the model is what makes the list observers redraw the cover
      // marks.
      viewModel.publishComponents.value = viewModel.publishComponents.value?.copy(list = mutableList)
    }

}
