/*
 * Backs an album picker screen: it pages media from a repository cache into three LiveData streams
 * (videos, images, everything), checks and forwards selection changes, and handles the storage
 * permission request. Loading starts with startLoadPaginatedData, reloadPaginatedData or
 * refreshPagiatedData, which subscribe to the repository's preload of its cache. While that
 * preload runs, each loadNextPageMediaList call reads one page from the cache. A page that comes
 * back short before the cache is complete is stashed and retried from the preload callback through
 * autoLoadNextPageIfNeed. The per-tab flags, stash lists, finishLoad and pageSize are shared by
 * all of these paths, and resetPagination is the method that clears them. Selection state lives in
 * an AlbumSelectControllerImpl, to which the selection interface methods forward, while checks
 * such as checkSelectable, matchMediaType and isItemEnable read the same option holder.
 */
package com.velbeno.gifshow.album.vm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kuaishou.protobuf.log.event.nano.ClientEvent
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.AlbumUtils
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.preview.MediaPreviewInfo
import com.velbeno.gifshow.album.repo.QMediaRepoFactory
import com.velbeno.gifshow.album.repo.photoByPath
import com.velbeno.gifshow.album.selected.interact.AlbumSelectControllerImpl
import com.velbeno.gifshow.album.selected.interact.AlbumSelectListener
import com.velbeno.gifshow.album.selected.interact.InternalAlbumSelectController
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.vm.viewdata.isVideoType
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.base.repository.StatefulData
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QAlbum
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.CollectionUtils
import com.velbeno.utility.Log
import com.trello.rxlifecycle3.components.support.RxFragment as b_2
import com.google.gson.JsonObject as k_2
import widget.toast.ToastHelper as q_2
import e.s.r.a.a.c_2
import e.s.r.f.d_2
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.io.Serializable

private const val TAG = "AlbumAssetViewModel"

/**
 * The selection controller defaults to one built from the same option holder, so both share its
 * limit and UI options. Every InternalAlbumSelectController call on this ViewModel reaches that
 * controller, either through Kotlin delegation or through the explicit overrides at the end.
 */
class AlbumAssetViewModel(
    var albumOptionHolder: AlbumOptionHolder,
    private val selectControllerDelegate: AlbumSelectControllerImpl = AlbumSelectControllerImpl(
        albumOptionHolder
    )
) :
    ViewModel(), InternalAlbumSelectController by selectControllerDelegate {

    /**
     * Holds the subscription to the cache preload. isLoading treats it as active while it is
     * non-null and not disposed, which lets startLoadPaginatedData and reloadPaginatedData skip
     * starting a second preload.
     */
    private var loadingDisposable: Disposable? = null
    /**
     * Also serves as an in-flight marker: requestPermission refuses to start a new request while
     * it is set, and both result callbacks set it back to null.
     */
    private var mPermissionDisposable: Disposable? = null
    /**
     * Set when a page load hits a short page before the cache has finished; autoLoadNextPageIfNeed
     * repeats the load for each tab whose flag is set.
     */
    private var needAutoLoadAllNextPage = false
    private var needAutoLoadVideoNextPage = false
    private var needAutoLoadImageNextPage = false
    /**
     * Becomes true once the preload reports completion, or when reloadPaginatedData is told to use
     * the current cache. From then on a short page is taken as the final page instead of being
     * retried.
     */
    private var finishLoad = false

    /**
     * Built once from the option holder passed to the constructor, so assigning a new
     * albumOptionHolder later does not change the repository's limits.
     */
    val repo = QMediaRepoFactory.createRepo(
        AlbumSdkInner.appContext,
        albumOptionHolder.limitOption
    )
    /**
     * Its path filters every page and getQMediaList; a null value passes a null path to the
     * repository and to MediaListHelper.isDirMatched.
     */
    val currentAlbum by lazy { MutableLiveData<QAlbum>() }
    val currentTabType = MutableLiveData<Int>()
    /**
     * 预览的位置变换
     */
    var previewPosPublisher = PublishSubject.create<Int>()!!

    /**
     * 预览返回的位置变换
     */
    var previewBackPosPublisher = PublishSubject.create<ShareViewInfo>()!!

    /**
     * Read once at construction, so the item size and default page size below follow the column
     * count given at that time.
     */
    private val columnCount = albumOptionHolder.uiOption.listColumnCount

    //单个Item的宽度
    private val itemSize = AlbumUtils.getItemSize(columnCount).mItemSize
    /**
     * Rows that fit on the long screen axis plus two spare rows, times the column count, using
     * integer division. For example, a long axis of 2400 with itemSize 360 and 3 columns gives
     * (2400 / 360 + 2) * 3 = (6 + 2) * 3 = 24 items per page.
     */
    val DEFAULT_PAGE_SIZE = (CommonUtil.getScreenLongAxis() / itemSize + 2) * columnCount
    /**
     * Normally equal to DEFAULT_PAGE_SIZE. refreshPagiatedData raises it to the current cache size
     * so the first page after a refresh covers everything already cached, and the preload callback
     * restores the default once those first pages have been requested.
     */
    var pageSize = DEFAULT_PAGE_SIZE
    /**
     * Cleared when a short page arrives after the cache has finished loading; once false, that
     * tab's next load only posts failed("NO_MORE_DATA"). Each preload emission and resetPagination
     * set all three back to true.
     */
    private var allHasMorePage = true
    private var videoHasMorePage = true
    private var imageHasMorePage = true
    /**
     * While true, the tab's next successful page is posted with true as the pair's first value,
     * which marks it as the first page; later pages carry false.
     */
    private var firstLoadAll = true
    private var firstLoadVideo = true
    private var firstLoadImage = true

    /**
     * Each stream emits loading, then either success with a pair of (first-page flag, items) or
     * failed with "NO_MORE_DATA" or "REPO_NOT_READY". They are declared read-only but written by
     * casting to MutableLiveData and using setValue, so those writes must happen on the main
     * thread.
     */
    val paginatedAllList: LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()
    val paginatedVideoList: LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()
    val paginatedImageList: LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()

    /**
     * Holds the items of a short page that was read before the cache was complete. They are
     * prepended to the next page that gets posted, so they are shown in order rather than lost: 10
     * stashed items plus a later full page of 24 post one list of 34, with the stashed 10 first.
     */
    private val remainNotFullPageAllList = ArrayList<QMedia>()
    private val remainNotFullPageVideoList = ArrayList<QMedia>()
    private val remainNotFullPageImageList = ArrayList<QMedia>()

    // 无权限时使用
    val permissionLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Subscribes to the repository's preload, which may emit several times. Each emission
     * re-enables paging on all tabs and retries any tab that is waiting on a short page. The
     * reload and refresh paths pass reload, so each emission also requests the next page of every
     * tab.
     */
    private fun innerLoadMediaToCache(reload: Boolean = false): Disposable {
        return repo.preloadMediaListToCache(albumOptionHolder.loadType, pageSize).doOnNext {
            // Newly cached items may extend a tab that had already run out, so its no-more-pages
            // state is cleared on each emission.
            allHasMorePage = true
            videoHasMorePage = true
            imageHasMorePage = true
            Log.d(
                TAG, "on data received, " +
                        "currentThread=${Thread.currentThread().name}, " +
                        "needAutoLoadAllNextPage=${needAutoLoadAllNextPage}, " +
                        "needAutoLoadVideoNextPage=${needAutoLoadVideoNextPage}, " +
                        "needAutoLoadImageNextPage=${needAutoLoadImageNextPage}"
            )

            if (reload) {
                loadNextPageMediaListForAllTabs()
                // Restored only after the enlarged page used by refreshPagiatedData has been
                // requested, so later pages use the normal size.
                pageSize = DEFAULT_PAGE_SIZE
            }

            // Retries the tabs whose last load stopped at a short page because the cache was still
            // growing.
            autoLoadNextPageIfNeed()
            // A true emission marks the preload as complete.
            if (it) {
                Log.d(TAG, "LoadMediaToCache, loadFinish")
                finishLoad = true
                // Ends the preload subscription from inside its own callback; isLoading reports
                // false from then on.
                disposeLoading()
                // Runs again now that finishLoad is true, so any tab that is still waiting accepts
                // its short page as the last one and posts it together with its stashed items.
                autoLoadNextPageIfNeed()
                val itemSize: AlbumUtils.AlbumItemSizeInfo =
                    AlbumUtils.getItemSize(albumOptionHolder.uiOption.listColumnCount)
                AlbumLogger.logVideoThumbnailCacheInfo(allMedias, itemSize.mItemSize, itemSize.mItemSize, true)
            }

        }.subscribe(Functions.emptyConsumer()) {
            // On error the loading subscription is also released, so isLoading no longer blocks a
            // new start.
            d_2.a(it)
            disposeLoading()
        }
    }

    /**
     * Page load for the video tab (repository type 0). innerLoadNextImagePage and
     * innerLoadNextPageAll follow the same steps for types 1 and 2, each with its own flags, stash
     * list and LiveData.
     */
    private fun innerLoadNextVideoPage() {
        Log.d(TAG, "loadNextPageMediaList type=VIDEO")

        if (!videoHasMorePage) {
            Log.d(TAG, "loadNextPageMediaList no more pages, type=VIDEO")
            (paginatedVideoList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                StatefulData.failed("NO_MORE_DATA")
            return
        }

        (paginatedVideoList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
            StatefulData.loading()

        val list = repo.loadMediaListPaginatedFromCache(
            0,
            currentAlbum.value?.path,
            pageSize
        )

        // A page shorter than pageSize means either that the cache is still filling or that this
        // is the tail of the data; finishLoad decides which.
        if (list.size < pageSize) {
            if (!finishLoad) {
                //如果加载的还不是完整的一页，则继续再加载
                Log.d(TAG, "loadNextPageMediaList type=Video, not a full page, will auto load")
                // autoLoadNextPageIfNeed picks this up on the next preload emission. Meanwhile
                // observers get REPO_NOT_READY instead of a partial page.
                needAutoLoadVideoNextPage = true
                (paginatedVideoList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.failed("REPO_NOT_READY")

                if (list.isNotEmpty()) {
                    Log.d(
                        TAG,
                        "loadNextPageMediaList type=Video, not a full page, but has size=${list.size}, add to remainNotFullPageList"
                    )
                    remainNotFullPageVideoList.addAll(list)
                }
                return
            } else {
                // The cache is complete and the page is short, so this is the last page and later
                // loads report NO_MORE_DATA.
                videoHasMorePage = false
                needAutoLoadVideoNextPage = false
                if (remainNotFullPageVideoList.isNotEmpty()) {
                    list.addAll(0, remainNotFullPageVideoList)
                    remainNotFullPageVideoList.clear()
                }
            }
        } else {
            // A full page clears any pending retry for this tab.
            needAutoLoadVideoNextPage = false
            if (remainNotFullPageVideoList.isNotEmpty()) {
                //先把上次不完整的补整
                list.addAll(0, remainNotFullPageVideoList)
                remainNotFullPageVideoList.clear()
            }
        }
        // The first page is posted even when it is empty, so observers learn that the tab has no
        // items. Later pages post nothing after the loading state when they are empty.
        if (firstLoadVideo) {
            if (remainNotFullPageVideoList.isNotEmpty()) {
                //第一次加载，先把不完整的发送
                (paginatedVideoList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.success(
                        Pair(
                            true,
                            remainNotFullPageVideoList
                        )
                    )

            } else {
                //第一次加载，发送list
                (paginatedVideoList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.success(Pair(firstLoadVideo, list))
            }
            firstLoadVideo = false
        } else if (list.isNotEmpty()) {
            (paginatedVideoList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                StatefulData.success(Pair(firstLoadVideo, list))
        }
    }

    /**
     * Same flow as innerLoadNextVideoPage, using the image flags, stash and LiveData.
     */
    private fun innerLoadNextImagePage() {
        if (!imageHasMorePage) {
            Log.d(TAG, "loadNextPageMediaList no more pages, type=IMAGE")
            (paginatedImageList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                StatefulData.failed("NO_MORE_DATA")
            return
        }

        (paginatedImageList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
            StatefulData.loading()

        // Type 1 selects images in the repository, matching the 1 used by loadNextPageMediaList
        // and autoLoadNextPageIfNeed.
        val list = repo.loadMediaListPaginatedFromCache(
            1,
            currentAlbum.value?.path,
            pageSize
        )

        if (list.size < pageSize) {
            if (!finishLoad) {
                //如果加载的还不是完整的一页，则继续再加载
                Log.d(TAG, "loadNextPageMediaList type=IMAGE, not a full page, will auto load")
                needAutoLoadImageNextPage = true
                (paginatedImageList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.failed("REPO_NOT_READY")

                if (list.isNotEmpty()) {
                    Log.d(
                        TAG,
                        "loadNextPageMediaList type=IMAGE, not a full page, but has size=${list.size}, add to remainNotFullPageList"
                    )
                    remainNotFullPageImageList.addAll(list)
                }
                return
            } else {
                imageHasMorePage = false
                needAutoLoadImageNextPage = false
                if (remainNotFullPageImageList.isNotEmpty()) {
                    list.addAll(0, remainNotFullPageImageList)
                    remainNotFullPageImageList.clear()
                }
            }
        } else {
            needAutoLoadImageNextPage = false
            if (remainNotFullPageImageList.isNotEmpty()) {
                //先把上次不完整的补整
                list.addAll(0, remainNotFullPageImageList)
                remainNotFullPageImageList.clear()
            }
        }
        if (firstLoadImage) {
            if (remainNotFullPageImageList.isNotEmpty()) {
                //第一次加载，先把不完整的发送
                (paginatedImageList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.success(
                        Pair(
                            true,
                            remainNotFullPageImageList
                        )
                    )

            } else {
                //第一次加载，发送list
                (paginatedImageList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.success(Pair(firstLoadImage, list))
            }
            firstLoadImage = false
        } else if (list.isNotEmpty()) {
            (paginatedImageList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                StatefulData.success(Pair(firstLoadImage, list))
        }
    }

    /**
     * Combined tab (repository type 2). It uses the same short-page handling as the video tab and
     * also logs the size of the page that was read.
     */
    private fun innerLoadNextPageAll() {
        Log.d(TAG, "loadNextPageMediaList type=ALL")

        if (!allHasMorePage) {
            Log.d(TAG, "loadNextPageMediaList no more pages, type=All")
            (paginatedAllList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                StatefulData.failed("NO_MORE_DATA")
            return
        }

        (paginatedAllList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
            StatefulData.loading()

        // Asks the cache for pageSize items of every type under the current album path.
        val list =
            repo.loadMediaListPaginatedFromCache(
                2,
                currentAlbum.value?.path,
                pageSize,
            )

        if (list.size < pageSize) {
            if (!finishLoad) {
                //如果加载的还不是完整的一页，则继续再加载
                Log.d(
                    TAG,
                    "loadNextPageMediaList type=All, size=${list.size}, not a full page, will auto load"
                )
                needAutoLoadAllNextPage = true
                (paginatedAllList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.failed("REPO_NOT_READY")

                if (list.isNotEmpty()) {
                    Log.d(
                        TAG,
                        "loadNextPageMediaList type=ALL, not a full page, but has size=${list.size}, add to remainNotFullPageList"
                    )
                    remainNotFullPageAllList.addAll(list)
                }
                return
            } else {
                Log.d(
                    TAG,
                    "loadNextPageMediaList type=All, size=${list.size}, not a full page, but cache is loadFinish"
                )
                // Final page of the combined tab; any stashed items are placed in front of it.
                allHasMorePage = false
                needAutoLoadAllNextPage = false
                if (remainNotFullPageAllList.isNotEmpty()) {
                    list.addAll(0, remainNotFullPageAllList)
                    remainNotFullPageAllList.clear()
                }
            }
        } else {
            needAutoLoadAllNextPage = false
            if (remainNotFullPageAllList.isNotEmpty()) {
                //先把上次不完整的补整
                list.addAll(0, remainNotFullPageAllList)
                remainNotFullPageAllList.clear()
            }
        }
        if (firstLoadAll) {
            if (remainNotFullPageAllList.isNotEmpty()) {
                //第一次加载，先把不完整的发送
                (paginatedAllList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.success(
                        Pair(
                            true,
                            remainNotFullPageAllList
                        )
                    )
            } else {
                //第一次加载，发送list
                (paginatedAllList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                    StatefulData.success(Pair(firstLoadAll, list))
            }
            firstLoadAll = false
        } else if (list.isNotEmpty()) {
            (paginatedAllList as MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>>).value =
                StatefulData.success(Pair(firstLoadAll, list))
        }
    }

    /**
     * True only while a preload subscription exists and has not been disposed. disposeLoading also
     * sets the field to null, so either a null field or a disposed one means idle.
     */
    private fun isLoading(): Boolean {
        return if (loadingDisposable != null) {
            !loadingDisposable!!.isDisposed
        } else {
            false
        }
    }

    /**
     * Indexes into the list that getQMediaList rebuilds for the type and the current album. An
     * index below 0, or at or past the size, yields null instead of throwing; with 5 matching
     * items, index 5 returns null.
     */
    private fun getQMedia(@AlbumConstants.AlbumMediaType type: Int, index: Int): QMedia? {
        var media: QMedia? = null
        val qMediaList = getQMediaList(type)
        qMediaList?.let {
            if (index < 0 || index > qMediaList.size - 1) {
                return@let
            }
            media = qMediaList[index]
        }
        return media
    }

    /**
     * Returns the selection to the calling activity as RESULT_OK, with the list stored under
     * "album_data_list", and finishes the activity. The cast requires the list object to implement
     * Serializable, otherwise it throws. A null activity means nothing happens.
     */
    private fun onSelectedDataAsResult(list: List<ISelectableData>, activity: Activity?) {
        if (activity == null) return
        val intent = Intent()
        intent.putExtra("album_data_list", list as Serializable)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Logs a click event named "select_mask_video" whose params are a Gson JsonObject holding the
     * video duration and whether that value is a total.
     */
    private fun returnDuration(isTotalDuration: Boolean, duration: Long) {
        val ep = ClientEvent.ElementPackage()
        val jsonObject = k_2()
        jsonObject.addProperty("duration", duration)
        jsonObject.addProperty("isTotalDuration", isTotalDuration)
        ep.params = jsonObject.toString()
        ep.name = "select_mask_video"
        val ce = ClientEvent.ClickEvent()
        ce.elementPackage = ep
        AlbumSdkInner.logger.logEvent(ce)
    }

    /**
     * A null path is ignored. Otherwise the path is converted through the repository's photoByPath
     * extension and passed to toggleSelectItem.
     */
    fun addPhotoToListIfNeed(path: String?) {
        path?.let {
            toggleSelectItem(path.photoByPath)
            Log.d(TAG, "addPhotoToListIfNeed path = $path")
        }
    }

    /**
     * The order is all, video, image. Each load can set its flag again if the page is still short,
     * so a tab keeps retrying on every preload emission until a full page arrives or the cache
     * finishes.
     */
    fun autoLoadNextPageIfNeed() {
        if (needAutoLoadAllNextPage) {
            Log.d(TAG, "needAutoLoadAllNextPage, load again")
            loadNextPageMediaList(2)
        }
        if (needAutoLoadVideoNextPage) {
            Log.d(TAG, "needAutoLoadVideoNextPage, load again")
            loadNextPageMediaList(0)
        }
        if (needAutoLoadImageNextPage) {
            Log.d(TAG, "needAutoLoadImageNextPage, load again")
            loadNextPageMediaList(1)
        }
    }


    /**
     * With reload, fetches media from the repository and compares the first and last returned
     * items with the same positions in the current cache, refreshing only when either differs.
     * Without reload it refreshes unconditionally.
     */
    fun checkAndReload(reload: Boolean) {
        if (reload) {
            repo.loadMediaList(albumOptionHolder.loadType, 1)
                .observeOn(AlbumSdkInner.schedulers.main())
                .subscribe(
                    {
                        // An empty result gives nothing to compare, so the current pages are kept.
                        if (it.list.size == 0) return@subscribe
                        // When the cache is empty, headSame is false and a refresh follows.
                        val headSame = allMedias.isNotEmpty() && it.list[0].isSameResource(allMedias[0])
                        // Compares the result's last item with the cache entry at the same index.
                        // For 3 results against 5 cached items, result[2] is checked against
                        // allMedias[2]; a result longer than the cache counts as a change.
                        val tailSame = it.list.size <= allMedias.size &&
                                it.list[it.list.size - 1].isSameResource(allMedias[it.list.size - 1])
                        if (!headSame || !tailSame) {
                            refreshPagiatedData()
                        }
                    }, {
                        d_2.a(it)
                    }
                )
        } else {
            refreshPagiatedData()
        }
    }

    /**
     * Returns the configured error text only for a video that is too short or too long, after
     * logging its duration. Any other status, an index out of range, or a missing albumErrorInfo
     * gives null.
     */
    fun checkSelectable(@AlbumConstants.AlbumMediaType type: Int, index: Int): String? {
        val media = getQMedia(type, index)
        media?.let {
            when (selectControllerDelegate.canNotSelect(media)) {
                SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_SHORT -> {
                    returnDuration(false, media.duration)
                    albumOptionHolder.albumErrorInfo?.let {
                        return it.mNotReachSingleVideoMinDurationStr
                    }
                }
                SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_LONG -> {
                    returnDuration(false, media.duration)
                    albumOptionHolder.albumErrorInfo?.let {
                        return it.mSingleVideoReachMaxDurationStr
                    }
                }
                else -> {
                    //do nothing
                }
            }
        }
        return null
    }

    /**
     * Returns the controller's status code for the item, or SELECT_VIDEO_NO_ERROR when the index
     * is out of range.
     */
    fun checkValid(@AlbumConstants.AlbumMediaType type: Int, index: Int): Int {
        val media = getQMedia(type, index)

        return media?.let {
            return@let selectControllerDelegate.canNotSelect(media)
        } ?: SelectItemStatus.SELECT_VIDEO_NO_ERROR
    }

    /**
     * Resets the paging state and the repository cursors, but leaves the selection and pageSize as
     * they are.
     */
    fun clearSelf() {
        resetPagination()
        repo.resetCursors()
    }

    /**
     * EmptyQMedia placeholders count as nothing selected for the empty check, but it is the
     * unfiltered selectedData, placeholders included, that gets passed on.
     */
    fun clickNextStep(fragment: Fragment) {
        val selectedData = getSelectedMedias() ?: ArrayList()
        val selectedList = selectedData.filter {
            it !is EmptyQMedia
        }
        AlbumLogger.clickNextButtonLog(if (selectedList.isEmpty()) "unabled" else "abled")
        if (selectedList.isEmpty()) {
            q_2.showToast(
                albumOptionHolder.uiOption.nextStepButtonEmptyToast
                    ?: CommonUtil.string(R.string.album_no_selected_tip)
            )
            return
        }
        // When returnData is set, the selection goes back to the caller: through the option
        // listener if one exists, otherwise as an activity result. When it is not set, the
        // listener receives the next-step callback instead.
        if (albumOptionHolder.activityOption.returnData) {
            if (albumOptionHolder.listener != null) {
                albumOptionHolder.listener?.onSelectedDataAsResult(selectedData, fragment.activity)
            } else {
                onSelectedDataAsResult(selectedData, fragment.activity)
            }
        } else {
            // The configured activity id is passed only while the fragment is added; otherwise, or
            // when no id is set, an empty string is sent.
            val activityId = albumOptionHolder.activityOption.activityId?.let {
                if (fragment.isAdded) it else null
            } ?: ""
            // The second argument is true when no video is selected.
            albumOptionHolder.listener?.onClickNextStep(
                selectedData as List<QMedia>, !hasSelectedVideo(),
                albumOptionHolder.fragmentOption.taskId,
                albumOptionHolder.activityOption.tag,
                activityId
            )
        }
    }

    /**
     * Can be called when nothing is loading. It always leaves loadingDisposable null, which is the
     * field isLoading checks.
     */
    fun disposeLoading() {
        Log.i(TAG, "disposeLoading() called")
        loadingDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        loadingDisposable = null
    }

    /**
     * Releases the selection listeners, the preload and any pending permission request when the
     * ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        selectControllerDelegate.clearSelectListeners()
        disposeLoading()
        mPermissionDisposable?.dispose()
        mPermissionDisposable = null
    }

    /**
     * Read from the repository on each access, so it reflects the cache as the preload fills it.
     */
    val allMedias: List<QMedia>
        get() = repo.allCacheList

    /**
     * Builds a new list on every call by scanning the whole cache and keeping the items whose type
     * and directory match the current album path. getQMedia calls it for every index lookup, so
     * each lookup costs a full scan.
     */
    fun getQMediaList(@AlbumConstants.AlbumMediaType type: Int): List<QMedia> {
        val allMedias: List<QMedia> = this.allMedias
        val qMediaList: MutableList<QMedia> = ArrayList()
        for (media in allMedias) {
            if (MediaListHelper.isTypeMatched(media, type) && MediaListHelper.isDirMatched(
                    media,
                    currentAlbum.value?.path
                )
            ) {
                qMediaList.add(media)
            }
        }
        return qMediaList
    }


    /**
     * Finds the adapter position whose path equals the given path by a linear scan on the async
     * scheduler, and delivers the result on the main thread; -1 means not found. A null path
     * matches the first item whose path is also null.
     */
    fun getQMediaPositionByPath(
        path: String?,
        adapterList: List<ISelectableData>
    ): Single<Int> {
        return Single.fromCallable {
            for ((index, mediaData) in adapterList.withIndex()) {
                if (mediaData.path == path) {
                    //得到在列表中的真实position
                    Log.d(TAG, "getQMediaPositionByPath init: $index $path")
                    return@fromCallable index
                }
            }
            return@fromCallable -1
        }.subscribeOn(AlbumSdkInner.schedulers.async())
            .observeOn(AlbumSdkInner.schedulers.main())
    }

    /**
     * Returns false for a null activity; otherwise returns the result of c_2.a for
     * WRITE_EXTERNAL_STORAGE.
     */
    fun hasPermission(activity: Activity?): Boolean {
        return if (activity == null) {
            false
        } else c_2.a(
            activity as Context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Asks the repository which selected files are missing, then deselects every selected entry
     * whose path is in that list. The callback gets true only when the selected count still equals
     * preSelectedDataCount: 4 preselected items with one missing file leave 3, so it gets false.
     * The subscription is bound to rxFragment's lifecycle, and on error the callback still runs
     * with the same count comparison.
     */
    fun ifAnyFileNotFoundShowToast(
        rxFragment: b_2,
        selectedList: List<ISelectableData>,
        preSelectedDataCount: Int,
        callback: (Boolean) -> Unit
    ) {
        Log.d(TAG, "ifAnyFileNotFoundShowToast: ${selectedList.size}")
        // Only QMedia entries that are not EmptyQMedia are checked, but the removal loop below
        // walks the full selectedList.
        val qMediaList = selectedList.mapNotNull { it as? QMedia }
        val filteredList = qMediaList.filter {
            it !is EmptyQMedia
        }
        repo.getAbsentFileNameList(filteredList)
            .compose(rxFragment.bindToLifecycle())
            .subscribe({
                if (!CollectionUtils.isEmpty(it)) {
                    selectedList.forEach { media ->
                        if (it.contains(media.path)) {
                            removeSelectItem(media)
                        }
                    }
                }
                callback(
                    (getSelectedMedias()?.size ?: 0) == preSelectedDataCount
                )
            }, {
                callback(
                    (getSelectedMedias()?.size ?: 0) == preSelectedDataCount
                )
                Log.e(TAG, "ifAnyFileNotFoundShowToast: ", it)
            })
    }

    /**
     * Applies only when isMaskUnableItem is set, and only to videos. The duration bounds are
     * inclusive: with a minimum of 3000 and a maximum of 60000, durations of 3000 and 60000 stay
     * enabled while 2999 is disabled.
     */
    fun isItemEnable(media: QMedia): Boolean {
        if (albumOptionHolder.limitOption.isMaskUnableItem && media.isVideo) {
            if (media.duration < albumOptionHolder.limitOption.minDurationPerVideo ||
                media.duration > albumOptionHolder.limitOption.maxDurationPerVideo
            ) {
                return false
            }
        }
        return true
    }


    fun isSingleSelect(): Boolean {
        return albumOptionHolder.limitOption.singleSelect
    }


    // 0: 视频, 1: 图片, 2: 全部
    fun loadNextPageMediaList(@AlbumConstants.AlbumMediaType type: Int) {
        // Type codes outside 0 to 2 are ignored.
        when (type) {
            0 -> {
                innerLoadNextVideoPage()
            }
            1 -> {
                innerLoadNextImagePage()
            }
            2 -> {
                innerLoadNextPageAll()
            }
        }
    }

    /**
     * The order is all, video, image, and each call updates its own LiveData before the next one
     * starts.
     */
    fun loadNextPageMediaListForAllTabs() {
        loadNextPageMediaList(2)
        loadNextPageMediaList(0)
        loadNextPageMediaList(1)
    }

    /**
     * When mixed types are allowed or nothing is selected, every item matches. Otherwise an item
     * matches only when its video flag equals that of the first selected entry, so an image
     * selection blocks videos and the reverse.
     */
    fun matchMediaType(media: QMedia): Boolean {
        val mixTypeSupported = albumOptionHolder.limitOption.mixTypeSupported
        if (mixTypeSupported) return true
        if ((getSelectedMedias()?.size ?: 0) == 0) return true
        val firstIsVideo = getSelectedMedias()?.get(0)?.let { isVideoType(it) } ?: false
        return firstIsVideo == media.isVideo
    }

    /**
     * Forwards the item to the listener's onPickResult together with the task id. An out-of-range
     * index or a missing listener does nothing.
     */
    fun notifyPickResult(@AlbumConstants.AlbumMediaType type: Int, index: Int) {
        val media = getQMedia(type, index)
        media?.let {
            albumOptionHolder.listener?.onPickResult(media, albumOptionHolder.fragmentOption.taskId)
        }
    }

    /**
     * Unlike reloadPaginatedData, this cancels a running preload instead of skipping the call.
     * pageSize becomes the larger of the cache size and the default, so 120 cached items against a
     * default of 24 gives 120, and the first page per tab can cover everything already cached.
     */
    fun refreshPagiatedData() {
        resetPagination()
        pageSize = Math.max(allMedias.size, DEFAULT_PAGE_SIZE)
        disposeLoading()
        loadingDisposable = innerLoadMediaToCache(true)
    }

    /**
     * With useCurrentCache, the existing cache is treated as complete: finishLoad is set, the
     * cursors are rewound and one page per tab is read at once, so short pages become final pages.
     * Otherwise a new preload with reload starts, unless one is already running; in that case the
     * call returns after paging has already been reset.
     */
    fun reloadPaginatedData(useCurrentCache: Boolean = false) {
        Log.i(TAG, "reloadPaginatedData, useCurrentCache=$useCurrentCache")
        resetPagination()
        if (useCurrentCache) {
            finishLoad = true
            repo.resetCursors()
            loadNextPageMediaListForAllTabs()
        } else {
            if (isLoading()) {
                Log.i(TAG, "reloadPaginatedData is loading")
                return
            }
            loadingDisposable = innerLoadMediaToCache(true)
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts at most one
     * request at a time and returns false, and the outcome is posted later to permissionLiveData
     * on the main thread.
     */
    fun requestPermission(activity: Activity?): Boolean {
        if (activity == null) {
            Log.i(TAG, "checkPermission: activity is null")
            return false
        }
        if (hasPermission(activity)) {
            return true
        }
        if (mPermissionDisposable != null) {
            Log.d(TAG, "checkPermission: mPermissionDisposable not null")
            return false
        }
        Log.d(TAG, "checkPermission: ")

        mPermissionDisposable =
            c_2.a(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .observeOn(AlbumSdkInner.schedulers.main())
                .subscribe({ permission ->
                    Log.i(TAG, "Permission granted is " + permission.b)
                    // Cleared before posting, so an observer that reacts to the result can request
                    // the permission again.
                    mPermissionDisposable = null
                    (permissionLiveData as MutableLiveData<Boolean>).value = permission.b
                }) {
                    // Cleared on error too, so a later call can start a new request.
                    mPermissionDisposable = null
                    throw RuntimeException(it)
                }
        return false
    }

    /**
     * Restores every tab to its initial paging state and drops the stashed partial pages. pageSize
     * and the repository cursors are left as they are; callers that need a fresh read reset the
     * cursors or start a preload themselves.
     */
    internal fun resetPagination() {
        allHasMorePage = true
        videoHasMorePage = true
        imageHasMorePage = true
        needAutoLoadAllNextPage = false
        needAutoLoadVideoNextPage = false
        needAutoLoadImageNextPage = false
        firstLoadAll = true
        firstLoadVideo = true
        firstLoadImage = true
        finishLoad = false
        remainNotFullPageAllList.clear()
        remainNotFullPageVideoList.clear()
        remainNotFullPageImageList.clear()
    }

    /**
     * Changing the album does not reload any pages. The new path is used only by the next page
     * load or list lookup.
     */
    fun setCurrentAlbum(album: QAlbum) {
        Log.i(TAG, "setCurrentAlbum() called with: currentAlbum = [" + album.name + "]")
        currentAlbum.value = album
    }

    /**
     * Starts a preload without reload, so no page is requested here. Pages come from
     * loadNextPageMediaList calls, and a short page requested before the cache completes is
     * retried from the preload callback.
     */
    fun startLoadPaginatedData() {
        if (isLoading()) {
            Log.i(TAG, "startLoadPaginatedData is loading")
            return
        }
        Log.d(TAG, "startLoadPaginatedData, load begin")
        resetPagination()
        loadingDisposable = innerLoadMediaToCache()
    }

    /**
     * Resolves the item from the type-filtered list of the current album; an out-of-range index is
     * ignored.
     */
    fun toggleSelectItem(@AlbumConstants.AlbumMediaType type: Int, index: Int) {
        Log.i(TAG, "toggleSelect() called with: type = [$type] index = [$index]")
        val media = getQMedia(type, index)
        media?.apply {
            toggleSelectItem(this)
        }
    }

    /**
     * In single-select mode, each previewed item is removed and then re-added only if its
     * selectIndex is 0 or more, so the preview's choice replaces the old state. In multi-select
     * mode, a selected item goes into the slot returned by findFirstEmptyItem(-1), nothing happens
     * when that returns null, and unselected items are left alone.
     */
    fun updateFromPreview(previewInfos: ArrayList<MediaPreviewInfo>?) {
        previewInfos?.forEach {
            //单选
            if (!albumOptionHolder.fragmentOption.enableMultiSelect) {
                removeSelectItem(it.media)
                if (it.selectIndex >= 0) {
                    addSelectItem(it.media)
                }
            } else {
                //多选
                if (it.selectIndex >= 0) {
                    findFirstEmptyItem(-1)?.run {
                        changeSelectItem(it.media, this.first)

                    }
                } else {
                    //不处理未选中的任务
                }
            }
        }
    }

    /**
     * The overrides below forward each InternalAlbumSelectController call to
     * selectControllerDelegate unchanged; several of them read properties such as lastSelectPath
     * or selectedMedias rather than calling methods.
     */
    override fun addSelectItem(item: ISelectableData): Boolean {
        return selectControllerDelegate.addSelectItem(item)
    }

    override fun changeSelectItem(
        item: ISelectableData,
        index: Int,
        removeCurrent: Boolean
    ): Boolean {
        return selectControllerDelegate.changeSelectItem(item, index, removeCurrent)
    }

    override fun clearSelectListeners() {
        selectControllerDelegate.clearSelectListeners()
    }

    override fun clearSelectMedias() {
        selectControllerDelegate.clearSelectMedias()
    }

    override fun findFirstEmptyItem(startIndex: Int): Pair<Int, ISelectableData>? {
        return selectControllerDelegate.findFirstEmptyItem(startIndex)
    }

    override fun getLastSelectPath(): String? {
        return selectControllerDelegate.lastSelectPath
    }

    override fun getSelectItemStatus(): MutableLiveData<Int> {
        return selectControllerDelegate.selectItemStatus
    }

    override fun getSelectListLiveData(): ListLiveData<ISelectableData> {
        return selectControllerDelegate.selectListLiveData
    }

    override fun getSelectMediasTotalDuration(): Long {
        return selectControllerDelegate.selectMediasTotalDuration
    }

    override fun getSelectedIndex(data: ISelectableData?): Int {
        return selectControllerDelegate.getSelectedIndex(data)
    }

    override fun getSelectedMedias(): List<ISelectableData>? {
        return selectControllerDelegate.selectedMedias
    }

    override fun hasSelectedVideo(): Boolean {
        return selectControllerDelegate.hasSelectedVideo()
    }

    override fun isSelectable(): Boolean {
        return selectControllerDelegate.isSelectable()
    }

    override fun registerSelectListener(listener: AlbumSelectListener) {
        selectControllerDelegate.registerSelectListener(listener)
    }

    override fun removeSelectItem(index: Int): Boolean {
        return selectControllerDelegate.removeSelectItem(index)
    }

    override fun removeSelectItem(item: ISelectableData): Boolean {
        return selectControllerDelegate.removeSelectItem(item)
    }

    override fun removeUnExistSelectedFiles(): Boolean {
        return selectControllerDelegate.removeUnExistSelectedFiles()
    }

    /**
     * Replaces the controller's selected list with the given one, passing null through as well.
     */
    override fun setSelectedList(list: MutableList<ISelectableData>?) {
        selectControllerDelegate.selectedList = list
    }

    /**
     * Opens the preview through the controller with the given start index, data, media type and
     * scroll handler.
     */
    override fun showPreview(
        fromFragment: Fragment,
        startIndex: Int,
        datas: List<ISelectableData>?,
        @AlbumConstants.AlbumMediaType mediaType: Int,
        extras: ShareViewInfo?,
        previewPageScrollHandler: IPreviewPosChangeListener?
    ) {
        selectControllerDelegate.showPreview(
            fromFragment,
            startIndex,
            datas,
            mediaType,
            extras,
            previewPageScrollHandler
        )
    }

    override fun swapSelectItem(srcIndex: Int, dstIndex: Int) {
        selectControllerDelegate.swapSelectItem(srcIndex, dstIndex)
    }

    override fun toggleSelectItem(item: ISelectableData): Boolean {
        return selectControllerDelegate.toggleSelectItem(item)
    }

    override fun unRegisterSelectListener(listener: AlbumSelectListener) {
        selectControllerDelegate.unRegisterSelectListener(listener)
    }
}
