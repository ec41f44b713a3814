/*
 * Loads local or externally supplied media through a per-item callback that filters by album
 * directory and emits batches of growing size, while feeding the album repository so album lists
 * are rebuilt during a full load. Media can either stream straight to a subscriber or be preloaded
 * into three caches (all, image, video), which are then paged with one cursor per album type.
 * Album lists come from the album repository. A subscriber that arrives while preloading is still
 * running is kept open until the preload ends, and then it gets the final list. Locking on the
 * repository instance orders album emission against the end of preloading.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context

import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.vm.MediaListHelper
import com.velbeno.gifshow.base.livedata.ListHolder
import com.velbeno.gifshow.base.livedata.stateful.StatefulListHolder
import com.velbeno.gifshow.base.repository.AbsRepository
import com.velbeno.gifshow.models.QAlbum
import com.velbeno.gifshow.models.QAudio
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

class QMediaRepository(
  var context: Context,
  var limitOption: AlbumLimitOption
) : AbsRepository {

  /**
   * Each item loaded during preload sets this to false, and it is set to true under the instance
   * lock once preload ends; it starts false, so loadAlbumList treats a repository that has never
   * preloaded as still loading.
   */
  @Volatile
  var loadFinish = false

  private val TAG = "QMediaRepository"
  private val DEFAULT_INTERVAL = 30
  private val DEFAULT_INTERVAL_INCREMENT_RATIO = 2

  // 本地媒体
  private val qMediaLocalRepository = QMediaLocalRepository(context, limitOption)
  private val qAudioLocalRepository = QAudioLocalRepository(context)

  // 本地相册
  private val qMediaAlbumRepository = QAlbumRepository(context)
  /**
   * Created on first use, which happens only when outside medias are set or loaded.
   */
  val qMediaOutsideRepository by lazy { QMediaOutsideRepository() }

  // 缓存相关字段
  val allCacheList: MutableList<QMedia> = CopyOnWriteArrayList()
  val videoCacheList: MutableList<QMedia> = CopyOnWriteArrayList()
  val imageCacheList: MutableList<QMedia> = CopyOnWriteArrayList()
  /**
   * Each cursor is the index of the next unread entry in its cache; it moves past every scanned
   * entry, matched or not, and returns to 0 only through resetCursors.
   */
  private var allCacheCursor: Int = 0
  private var videoCacheCursor: Int = 0
  private var imageCacheCursor: Int = 0
  private var maxPageSizeCursor: Int = 0

  // 加载相册专用回调
  private var loadAlbumEmitter: ObservableEmitter<ListHolder<QAlbum>>? = null
  /**
   * Set only when an album subscriber arrives before preload ends; the end of preload sends to
   * loadAlbumEmitter only if this is true.
   */
  private var needEmitAlbumData: Boolean = false

  fun setOutsideMedias(list: List<QMedia>?) {
    // Replaces the source that outside loading reads whenever useOutsideMedias is true.
    qMediaOutsideRepository.sourceList = list
  }

  /**
   * Wraps innerLoad in a cold Observable that works on the io scheduler and delivers on main;
   * errors are logged and reported as LoadMediaException, and they still reach the subscriber.
   */
  fun loadMediaList(
    @AlbumConstants.AlbumMediaType type: Int,
    countLimit: Int = Int.MAX_VALUE,
    interval: Int = DEFAULT_INTERVAL,
    intervalIncrementRatio: Int = DEFAULT_INTERVAL_INCREMENT_RATIO,
    albumPath: String? = null,
    useOutsideMedias: Boolean = false
  ): Observable<ListHolder<QMedia>> {
    return Observable.create<ListHolder<QMedia>> {
      innerLoad(
        type,
        countLimit,
        interval,
        intervalIncrementRatio,
        albumPath,
        useOutsideMedias,
        it
      )
    }
      .subscribeOn(AlbumSdkInner.schedulers.io())
      .observeOn(AlbumSdkInner.schedulers.main())
      .doOnError {
        Log.logCrashStackTrace(TAG, it)
        AlbumSdkInner.crashHandler.onException(
          LoadMediaException(
            Log.getStackTraceString(
              it
            )
          )
        )
      }
  }

  /**
   * The emitter receives LOADING, then the batches, the returned tail, SUCCESS and completion;
   * with a null emitter, as from getAlbumList, only the album data is rebuilt.
   */
  fun innerLoad(
    @AlbumConstants.AlbumMediaType type: Int,
    countLimit: Int = Int.MAX_VALUE,
    interval: Int = DEFAULT_INTERVAL,
    intervalIncrementRatio: Int = DEFAULT_INTERVAL_INCREMENT_RATIO,
    albumPath: String? = null,
    useOutsideMedias: Boolean = false,
    emitter: ObservableEmitter<ListHolder<QMedia>>? = null,
  ) {
    var modifyInterval = interval

    // Only an unlimited load restarts and refills album data; a capped load leaves album data
    // untouched.
    val reloadAlbum = countLimit == Int.MAX_VALUE
    if (reloadAlbum) {
      // 相册数据从头开始更新
      qMediaAlbumRepository.start(type)
    }

    emitter?.onNext(StatefulListHolder.LOADING())
    // The callback treats the list's last element as the item just passed, and feeds every item to
    // the albums, even those outside albumPath.
    val onLoadItem: (MutableList<QMedia>, QMedia?) -> Unit = { it, it2 ->
      if (reloadAlbum) {
        qMediaAlbumRepository.fromMedia(type, it2)
      }

      if (!MediaListHelper.isDirMatched(
          it2,
          albumPath
        )
      ) {
        it.removeAt(it.size - 1)
      } else if (it.size % modifyInterval == 0) {
        // A copy is sent because the working list is cleared on the next line.
        emitter?.onNext(ListHolder(ArrayList(it)))
        it.clear()
        modifyInterval = modifyInterval * intervalIncrementRatio
      }
    }

    val list =
      if (useOutsideMedias) {
        qMediaOutsideRepository.loadMediaList(onLoadItem)
      } else {
        qMediaLocalRepository.loadMediaList(
          type,
          countLimit,
          onLoadItem
        )
      }

    // Whatever the loader returns is sent as one final batch, but only if it is non-empty.
    if (list.size > 0) {
      emitter?.onNext(ListHolder(ArrayList(list)))
    }

    emitter?.onNext(StatefulListHolder.SUCCESS())
    emitter?.onComplete()

    if (reloadAlbum) {
      // 相册数据更新完毕
      qMediaAlbumRepository.finish(type)
    }
  }

  fun loadAudio(path: String?): List<QAudio> {
    return qAudioLocalRepository.loadAudioList(path, null)
  }

  /**
   * Shares the instance lock with loadAlbumList and the end of preload. If no albums are stored,
   * it runs a full load on the calling thread with no emitter and then reads again.
   */
  @Synchronized
  fun getAlbumList(@AlbumConstants.AlbumMediaType type: Int): List<QAlbum> {
    var result = qMediaAlbumRepository.getAlbumList(type)
    Log.d(TAG, "getAlbumList loadFromPref.size=${result.size}")
    if (result.isEmpty()) {
      innerLoad(type)
      result = qMediaAlbumRepository.getAlbumList(type)
      Log.d(TAG, "getAlbumList afterReload.size=${result.size}")
    }
    Log.d(TAG, "getAlbumList finalResultSize=${result.size}")
    return result
  }

  // 加载相册列表
  fun loadAlbumList(@AlbumConstants.AlbumMediaType type: Int): Observable<ListHolder<QAlbum>> {
    // The emitter is stored before the check, so a later subscriber replaces an earlier one that
    // is still waiting. While preload is unfinished, the current albums are sent and the stream
    // stays open until preload completes it.
    return Observable.create<ListHolder<QAlbum>>{ emitter ->
      synchronized(this@QMediaRepository) {
      loadAlbumEmitter = emitter
      if (!loadFinish) {
        // 设置标志位，需要在新的数据加载完成后刷新相册数据
        needEmitAlbumData = true
        // 先读当前缓存数据作为第一次加载结果
        val result = getAlbumList(type)
        emitter.onNext(ListHolder(ArrayList<QAlbum>(result)))
      } else {
        // 执行加载在全部数据加载后进行，直接读取查询结果即可
        val result = getAlbumList(type)
        emitter.onNext(ListHolder(ArrayList<QAlbum>(result)))
        emitter.onComplete()
        loadAlbumEmitter = null
      }
      }
    }
      .subscribeOn(AlbumSdkInner.schedulers.io())
      .observeOn(AlbumSdkInner.schedulers.main())
      .doOnError {
        Log.logCrashStackTrace(TAG, it)
        AlbumSdkInner.crashHandler.onException(
          LoadMediaException(
            Log.getStackTraceString(it)
          )
        )
      }
  }

  fun getDefaultAlbum(): QAlbum {
    return qMediaAlbumRepository.getDefaultAlbum()
  }

  /**
   * Runs deleteQMedia on the async scheduler and delivers its Boolean result on main.
   */
  fun delete(qMedia: QMedia): Observable<Boolean> {
    return Observable.fromCallable {
      deleteQMedia(context, qMedia)
    }
      .subscribeOn(AlbumSdkInner.schedulers.async())
      .observeOn(AlbumSdkInner.schedulers.main())
  }

  /**
   * Collects the paths of selected items that the local repository no longer finds; it runs on
   * async and delivers on main.
   */
  fun getAbsentFileNameList(selectedList: List<QMedia>): Single<List<String>> {
    return Single.fromCallable(Callable<List<String>> {
      val absentList: MutableList<String> = ArrayList()

      selectedList.forEach { qMedia ->
        // 图片（媒体类型 0）按相册类型 1 查询，其余按相册类型 0 查询
        qMediaLocalRepository.getQMedia(
          qMedia.path,
          if (qMedia.type == 0) 1 else 0
        ) ?: run {
          Log.d(TAG, "getAbsentFileNameList: did not find path ${qMedia.path}")
          absentList += qMedia.path
          null
        }
      }
      return@Callable absentList

    })
      .subscribeOn(AlbumSdkInner.schedulers.async())
      .observeOn(AlbumSdkInner.schedulers.main())
  }


  /**
   * Paging restarts from the start of every cache; preload calls this after clearing the caches.
   */
  fun resetCursors() {
    allCacheCursor = 0
    videoCacheCursor = 0
    imageCacheCursor = 0
    maxPageSizeCursor = 0
  }

  // 分页从缓存加载媒体列表
  fun loadMediaListPaginatedFromCache(
    @AlbumConstants.AlbumMediaType type: Int,
    albumPath: String?,
    pageSize: Int
  ): MutableList<QMedia> {
    Log.d(TAG, "loadMediaListPaginatedFromCache, type=$type, albumPath=$albumPath, pageSize=$pageSize")
    // 相册类型：0 视频，1 图片，2 全部
    val (cache, cursor, typeName) = when (type) {
      // Any other type gives a null cache, so the result is empty and no cursor moves.
      2 -> Triple(allCacheList, allCacheCursor, "ALL")
      0 -> Triple(videoCacheList, videoCacheCursor, "VIDEO")
      1 -> Triple(imageCacheList, imageCacheCursor, "IMAGE")
      else -> Triple(null, 0, "")
    }

    val resultList: MutableList<QMedia> = mutableListOf()
    var added = 0
    cache?.let { cacheList ->
      Log.d(TAG, "loadMediaListPaginatedFromCache, type=$typeName, cacheSize=${cacheList.size}")
      Log.d(TAG, "loadMediaListPaginatedFromCache, type=$typeName, currentCursor=$cursor, cacheSize=${cacheList.size}")
      // The cursor advances for every scanned entry, so with pageSize 2 and a cache of [a match, b
      // miss, c match, d], the call returns a and c and the cursor moves from 0 to 3.
      var index = cursor
      val total = cacheList.size
      while (index < total && added < pageSize) {
        val tmp = cacheList[index]
        // A null albumPath is passed as an empty string here, while the load callbacks pass it
        // through unchanged.
        if (MediaListHelper.isDirMatched(tmp, albumPath ?: "")) {
          resultList.add(tmp)
          added++
        }
        index++
        // 游标后移
        cursorPlus(type)
      }
    }
    Log.d(TAG, "loadMediaListPaginatedFromCache, type=$typeName, returnSize=${resultList.size}")
    return resultList
  }

  /**
   * 媒体文件预加载，填充缓存
   */
  fun preloadMediaListToCache(
    @AlbumConstants.AlbumMediaType type: Int,
    interval: Int = DEFAULT_INTERVAL,
    intervalIncrementRatio: Int = DEFAULT_INTERVAL_INCREMENT_RATIO,
    albumPath: String? = null,
    useOutsideMedias: Boolean = false,
  ): Observable<Boolean> {
    // Clears the caches and cursors, and sends false after each batch is cached and true once
    // everything is loaded; then, under the lock, it marks loading finished and serves a waiting
    // album subscriber.
    return Observable.create<Boolean> { emitter ->
      // 清空缓存
      allCacheList.clear()
      videoCacheList.clear()
      imageCacheList.clear()
      resetCursors()

      var modifyInterval = interval

      qMediaAlbumRepository.start(type)

      // Unlike innerLoad, every item always feeds the albums and resets loadFinish, so a
      // concurrent loadAlbumList sees loading in progress.
      val onLoadItem: (MutableList<QMedia>, QMedia?) -> Unit = { it, it2 ->
        loadFinish = false
        qMediaAlbumRepository.fromMedia(type, it2)
        if (!MediaListHelper.isDirMatched(it2, albumPath)) {
          it.removeAt(it.size - 1)
        } else if (it.size % modifyInterval == 0) {
          // Items are cached before false is emitted, so a subscriber reacting to false can page
          // the new items.
          filterListToCache(it)
          Log.d(TAG, "onLoadItem, add size=" + it.size)
          emitter.onNext(false)
          it.clear()
          modifyInterval = modifyInterval * intervalIncrementRatio
        }
      }

      val list =
        if (useOutsideMedias) {
          qMediaOutsideRepository.loadMediaList(onLoadItem)
        } else {
          qMediaLocalRepository.loadMediaList(
            type,
            Int.MAX_VALUE,
            onLoadItem
          )
        }
      if (list.size > 0) {
        // 加载完成后写入缓存
        filterListToCache(list)
      }

      qMediaAlbumRepository.finish(type)

      emitter.onNext(true)
      // Sharing the lock with loadAlbumList means an album subscriber is either registered before
      // this block runs or sees loadFinish true and completes itself.
      synchronized(this@QMediaRepository) {
      loadFinish = true

      val albumEmitter = loadAlbumEmitter
      // 若之前订阅了相册数据回调，则需要更新
      if (needEmitAlbumData && albumEmitter != null) {
        // 此时全部数据已经加载完成，直接读取缓存获得相册列表
        val result = getAlbumList(type)
        albumEmitter.onNext(ListHolder(ArrayList<QAlbum>(result)))
        albumEmitter.onComplete()
        loadAlbumEmitter = null
        needEmitAlbumData = false
      }
      }

    }.subscribeOn(
      AlbumSdkInner.schedulers.io()
    ).observeOn(
      AlbumSdkInner.schedulers.main()
    ).doOnError {
      Log.logCrashStackTrace(TAG, it)
      AlbumSdkInner.crashHandler.onException(
        LoadMediaException(
          Log.getStackTraceString(it)
        )
      )
    }
  }

  /**
   * Media type 0 goes to the all and image caches, type 1 goes to the all and video caches, and
   * other types are dropped; entries are appended without any duplicate check.
   */
  fun filterListToCache(list: List<QMedia>) {
    // 媒体类型：0 图片，1 视频
    list.forEach {
      when (it.type) {
        0 -> {
          allCacheList.add(it)
          imageCacheList.add(it)
        }
        1 -> {
          allCacheList.add(it)
          videoCacheList.add(it)
        }
      }
    }
  }



  /**
   * Type 0 maps to the video cursor and type 1 to the image cursor, the reverse of the media-type
   * mapping in filterListToCache; other types move no cursor.
   */
  private fun cursorPlus(@AlbumConstants.AlbumMediaType type: Int) {
    // 相册类型：0 视频，1 图片，2 全部
    when (type) {
      2 -> {
        allCacheCursor++
      }
      0 -> {
        videoCacheCursor++
      }
      1 -> {
        imageCacheCursor++
      }
    }
  }
}
