/*
 * Reads the device's photos and videos from MediaStore and turns cursor rows into QMedia objects.
 * The image and video query helpers each return an external-volume cursor when isUseExternal() is
 * true, followed by an internal one, all sorted newest-modified first. loadMediaList pairs these
 * cursors by position and merges each pair into one list by modification time, attaching thumbnail
 * paths from a map built beforehand. nextMedia is the single row step: it advances a cursor,
 * closes it when exhausted, and sends the row to the photo or video loader, which apply the path
 * rules in limitOption. getQMedia uses the same steps to look up one file by exact path.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.LongSparseArray
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log
import com.velbeno.utility.Utils
import java.io.File
import java.util.Arrays

class QMediaLocalRepository(context: Context, limitOption: AlbumLimitOption) {

  /**
   * Stores the application context rather than the caller's, so holding this repository does not
   * keep a shorter-lived context alive.
   */
  var context: Context = context.applicationContext

  /**
   * Supplies the black file path, allow and disallow patterns and the minimum video duration
   * consulted while loading.
   */
  var limitOption = limitOption

  companion object {

    const val TAG = "QMediaRepository"

    /**
     * Only the initial capacity of the result list in loadMediaList; the list still grows past it.
     */
    const val LIST_DEFAULT_CAPACITY = 500

    /**
     * Newest-modified first; the merge in loadMediaList compares mModified and relies on image and
     * video cursors sharing this order.
     */
    const val SORT_ORDER = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc"

    /**
     * Projections for the thumbnail tables: getThumbnails reads column 0 as the owning media id
     * and column 1 as the thumbnail file path, by position.
     */
    @JvmField
    val VIDEO_COLUMNS = arrayOf(MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.MediaColumns.DATA)

    @JvmField
    val IMAGE_COLUMNS = arrayOf(MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.MediaColumns.DATA)

    @JvmField
    val sImageColumns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
      MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN,
      MediaStore.Images.Media.DATE_MODIFIED, MediaStore.MediaColumns.WIDTH,
      MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.ORIENTATION,
      MediaStore.MediaColumns.SIZE)

    /**
     * These two positions hold for both sImageColumns and sVideoColumns, which both start with _ID
     * and DATA.
     */
    const val INDEX_ID = 0
    const val INDEX_DATA = 1
    /**
     * {@link QMediaLocalRepository#sImageColumns} 图片相关查询数据库字段索引
     */
    const val INDEX_IMAGE_ADD_DATE = 2
    const val INDEX_IMAGE_TAKEN_DATE = 3
    const val INDEX_IMAGE_MODIFIED = 4

    /**
     * The INDEX_IMAGE_* values must follow the order of sImageColumns; inserting a column there
     * shifts every later index.
     */
    const val INDEX_IMAGE_WIDTH = 5
    const val INDEX_IMAGE_HEIGHT = 6
    const val INDEX_IMAGE_ORIENTATION = 7
    const val INDEX_IMAGE_SIZE = 8

    /**
     * {@link QMediaLocalRepository#sVideoColumns} 视频相关查询数据库字段索引
     */
    @JvmField
    val sVideoColumns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
      MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.DATE_ADDED ,
      MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE)
    /**
     * These must track the order of sVideoColumns; DURATION at position 2 is what loadVideoMedia
     * reads before falling back to the file's metadata.
     */
    const val INDEX_VIDEO_DURATION = 2
    const val INDEX_VIDEO_ADD_DATE = 3
    const val INDEX_VIDEO_MODIFIED = 4
    const val INDEX_VIDEO_SIZE = 5
  }

  /**
   * Returns image cursors only when mediaType is 1 or 2, otherwise an empty list. The external
   * cursor, when requested, comes before the internal one, so index 0 lines up with index 0 of the
   * video list in loadMediaList. selection and selectionArgs are passed through unchanged, which
   * getQMedia uses to match one path.
   */
  private fun getImageCursors(context: Context,
    @AlbumConstants.AlbumMediaType mediaType: Int,
    isUseExternal: Boolean,
    selection: String? = null,
    selectionArgs: Array<String>? = null): List<Cursor> {
    val cursors = ArrayList<Cursor>()

    // 1: 图片, 2: 全部
    if (mediaType == 2
      || mediaType == 1) {
      val contentResolver = context.contentResolver

      if (isUseExternal) {
        cursors.add(contentResolver.query(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sImageColumns, selection, selectionArgs,
          SORT_ORDER))
      }

      cursors.add(contentResolver.query(
        MediaStore.Images.Media.INTERNAL_CONTENT_URI, sImageColumns, selection, selectionArgs,
        SORT_ORDER))
    }

    return cursors
  }

  /**
   * Fills map with media id to thumbnail path, from the video thumbnail tables when mediaType is 1
   * and the image tables otherwise, querying external before internal. A later put with an id
   * already in the map replaces the earlier path.
   */
  private fun getThumbnails(context: Context,
    @QMedia.MediaType mediaType: Int,
    internal: Boolean, external: Boolean,
    map: LongSparseArray<String>) {
    val start = System.currentTimeMillis()

    val contentResolver = context.contentResolver
    val cursors = ArrayList<Cursor>()
    // 1: 视频
    val isVideo = 1 == mediaType

    if (external) {
      cursors.add(contentResolver.query(if (isVideo)
        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI
      else
        MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
        if (isVideo) VIDEO_COLUMNS else IMAGE_COLUMNS, null, null, null))
    }

    if (internal) {
      cursors.add(contentResolver.query(if (isVideo)
        MediaStore.Video.Thumbnails.INTERNAL_CONTENT_URI
      else
        MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI,
        if (isVideo) VIDEO_COLUMNS else IMAGE_COLUMNS, null, null, null))
    }

    for (cursor in cursors) {
      var count = 0
      // use closes each thumbnail cursor after it is read, and the safe call skips a query that
      // returned null.
      cursor?.use {
        if (it.moveToFirst()) {
          do {
            // 这里因为上一层调用回以MediaStore.MediaColumns._ID作为数据主键索引,所以这里可以以_ID作为主键索引去取缩略图
            map.put(it.getInt(0).toLong(), it.getString(1))
            count++

          } while (it.moveToNext())
        }
      }

      // The logged time is measured from the start of the method, so it is cumulative rather than
      // per cursor.
      Log.w(TAG, "getThumbnail $count cost ${System.currentTimeMillis() - start}")
    }

  }

  /**
   * Same shape as getImageCursors, but video is selected by mediaType 0 or 2, so a value of 1
   * gives an empty list here.
   */
  private fun getVideoCursors(context: Context,
    @AlbumConstants.AlbumMediaType mediaType: Int,
    isUseExternal: Boolean,
    selection: String? = null,
    selectionArgs: Array<String>? = null): List<Cursor> {
    val cursors = ArrayList<Cursor>()
    val contentResolver = context.contentResolver

    // 0: 视频, 2: 全部
    if (mediaType == 2
      || mediaType == 0) {
      if (isUseExternal) {
        cursors.add(contentResolver.query(
          MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sVideoColumns, selection,
          selectionArgs, SORT_ORDER))
      }

      cursors.add(contentResolver.query(
        MediaStore.Video.Media.INTERNAL_CONTENT_URI, sVideoColumns, selection, selectionArgs,
        SORT_ORDER))
    }

    return cursors
  }

  /**
   * 根据视频路径取视频时长
   *
   */
  private fun getVideoDuration(video: String): Long {

    // Reads the duration in milliseconds from the file's metadata, used when MediaStore stored
    // none; every failure path returns 0.
    var retr: MediaMetadataRetriever? = null
    try {
      val start = System.currentTimeMillis()
      retr = MediaMetadataRetriever()
      retr.setDataSource(AlbumSdkInner.appContext, Uri.fromFile(File(video)))
      var strDuration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

      // Empty metadata returns 0 after logging, without reporting to the crash handler.
      if (TextUtils.isEmpty(strDuration)) {
        Log.e(TAG, "getVideoDuration: get wrong strDuration=$strDuration for=$video")
        return 0
      }
      Log.d(TAG, "getVideoDuration: strDuration=$strDuration")
      var duration: Long = 0
      // A non-numeric string is logged and the duration stays 0.
      try {
        duration = strDuration.toLong()
      } catch (e: NumberFormatException) {
        Log.e(TAG, "getVideoDuration: $strDuration", e)
      }

      Log.d(TAG, "getVideoDuration: duration=$duration cost${Utils.since(start)}")
      return duration
    } catch (e: RuntimeException) {
      val message = "getVideoDuration:  video=$video${e.message}"
      Log.e(TAG, message, e)
      AlbumSdkInner.crashHandler.onException(LoadMediaException(message))
    } finally {
      // Released in finally so the retriever is freed on every path, including the early return
      // above.
      retr?.release()
    }
    return 0
  }

  /**
   * 加载图片相关数据
   */
  private fun loadPhotoMedia(cursor: Cursor): QMedia? {
    val media: QMedia

    // Rows whose path fails the limitOption rules are dropped before any other column is read.
    val path = cursor.getString(INDEX_DATA)
    if (!isValidImagePath(path, limitOption.blackFilePath, limitOption.disallowPatterns,
        limitOption.allowPatterns)) {
      return null
    }

    val id = cursor.getLong(INDEX_ID)
    // DATE_ADDED is in seconds, so it is scaled to milliseconds: 1500 becomes 1500000. When it is
    // 0 the code uses DATE_TAKEN, which MediaStore already stores in milliseconds.
    val date = cursor.getLong(INDEX_IMAGE_ADD_DATE) * 1000L
    // 0: 图片
    media = QMedia(id, path, 0, cursor.getLong(
      INDEX_IMAGE_SIZE),
      if (date == 0L) cursor.getLong(INDEX_IMAGE_TAKEN_DATE) else date,
      cursor.getLong(INDEX_IMAGE_MODIFIED), 0)

    // A cursor without a WIDTH column cannot give the size, so the row is reported as
    // ReadImageWidthException and skipped instead of being returned with zero dimensions.
    if (cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH) == -1) {
      val message = "MediaLoader::nextMedia() path=$path " +
        "columns=${Arrays.toString(cursor.columnNames)}"
      Log.e(TAG, message)
      AlbumSdkInner.crashHandler.onException(ReadImageWidthException(message))
      return null
    } else {
      media.mWidth = cursor.getInt(INDEX_IMAGE_WIDTH)
      media.mHeight = cursor.getInt(INDEX_IMAGE_HEIGHT)
      // The ratio is computed from the raw width, height and orientation; how orientation changes
      // it is decided inside getMediaRatio.
      media.mRatio = getMediaRatio(cursor.getInt(INDEX_IMAGE_WIDTH),
        cursor.getInt(INDEX_IMAGE_HEIGHT),
        cursor.getInt(INDEX_IMAGE_ORIENTATION))
    }
    return media
  }

  /**
   * 加载视频相关数据
   */
  private fun loadVideoMedia(cursor: Cursor): QMedia? {
    val media: QMedia
    val path = cursor.getString(INDEX_DATA)
    if (!isValidVideoPath(path, limitOption.blackFilePath, limitOption.disallowPatterns,
        limitOption.allowPatterns)) {
      return null
    }
    // Videos use only DATE_ADDED, scaled from seconds to milliseconds, with no DATE_TAKEN
    // fallback.
    val date = cursor.getLong(INDEX_VIDEO_ADD_DATE) * 1000L
    // 1: 视频
    media = QMedia(cursor.getLong(INDEX_ID), path, cursor.getLong(INDEX_VIDEO_DURATION),
      cursor.getLong(INDEX_VIDEO_SIZE), date, cursor.getLong(INDEX_VIDEO_MODIFIED),
      1)
    // A zero duration from MediaStore triggers getVideoDuration, which opens the file itself to
    // read its metadata.
    if (media.duration == 0L) {
      media.duration = getVideoDuration(path)
    }

    return media
  }

  /**
   * Advances the cursor by one row and builds a QMedia, handling type 1 as a photo and 0 as a
   * video. A null cursor gives null, an exhausted cursor is closed and gives null, and a row
   * rejected by isValidFile or a loader also gives null, so a null result alone does not mean the
   * end.
   */
  private fun nextMedia(cursor: Cursor?, @AlbumConstants.AlbumMediaType type: Int): QMedia? {
    var media: QMedia? = null
    if (cursor != null) {
      if (!cursor.moveToNext()) {
        cursor.close()
        return null
      }

      val path = cursor.getString(INDEX_DATA)
      if (isValidFile(path)) {
        // 1: 图片, 0: 视频
        when (type) {
          1 -> media = loadPhotoMedia(cursor)
          0 -> media = loadVideoMedia(cursor)
        }
      }
    }
    return media
  }

  /**
   * Looks up a single file by exact DATA match. Type 1 searches the image tables and 0 the video
   * tables; any other type returns null without querying. The first cursor yielding an accepted
   * row wins, so an external match is preferred over an internal one, and every cursor is closed
   * in finally.
   */
  fun getQMedia(path: String,
    @AlbumConstants.AlbumMediaType type: Int): QMedia? {
    val selectionArgs = arrayOf(path)
    // 1: 图片, 0: 视频
    val cursorList = when (type) {
      1 ->
        getImageCursors(context, type, isUseExternal(), MediaStore.MediaColumns.DATA + "=?",
          selectionArgs)

      0 ->
        getVideoCursors(context, type, isUseExternal(), MediaStore.MediaColumns.DATA + "=?",
          selectionArgs)

      else -> null
    }
    var media: QMedia? = null
    if (cursorList != null) {
      try {
        for (cursor in cursorList) {
          if (!cursor.isCursorClosed()) {
            media = nextMedia(cursor, type)
            if (media != null) {
              break
            }
          }
        }
      } finally {
        for (cursor in cursorList) {
          cursor.closeQuietly()
        }
      }
    }
    return media
  }



  /**
   * 获取图片、视频历史数据
   * @param type AlbumConstants中定义的图片、视频、全部
   * @param count 取几条数据
   * @param onMediaLoadedHandler 每加载好一个数据后的回调
   *
   * @return list of media
   */
  fun loadMediaList(@AlbumConstants.AlbumMediaType type: Int,
    count: Int,
    onMediaLoadedHandler: ((MutableList<QMedia>, QMedia?) -> Unit)? = null): List<QMedia> {
    val list = ArrayList<QMedia>(LIST_DEFAULT_CAPACITY)
    val start = Utils.now()
    var noThumbNailCnt = 0
    // size counts every item taken from the merge, including videos later dropped as too short,
    // and caps the total across all cursor pairs at count.
    var size = 0
    val isUseExternal = isUseExternal()
    val imageList = getImageCursors(context, type, isUseExternal)
    val videoList = getVideoCursors(context, type, isUseExternal)

    var i = 0

    // Cursor lists are walked in parallel by index; when one list is longer, its extra cursors are
    // merged against a null partner.
    val maxLen = Math.max(imageList.size, videoList.size)
    try {
      val thumbNailMap = LongSparseArray<String>()

      // 1: 视频, 0: 图片
      if (videoList.isNotEmpty()) {
        getThumbnails(context, 1, true, isUseExternal, thumbNailMap)
      }

      if (imageList.isNotEmpty()) {
        getThumbnails(context, 0, true, isUseExternal, thumbNailMap)
      }

      while (i < maxLen) {
        var image: Cursor? = null
        if (i < imageList.size) {
          image = imageList[i]
        }
        var video: Cursor? = null
        if (i < videoList.size) {
          video = videoList[i]
        }

        var imageInfo: QMedia? = null
        var videoInfo: QMedia? = null

        // Two-way merge of newest-first streams: each side keeps at most one pending item in
        // imageInfo or videoInfo, and only the side whose item was emitted reads a new row. With a
        // pending image modified at 200 and a video at 150, the image is emitted and the video
        // waits for the next comparison. Equal times go to the video.
        while (size < count && (!video.isCursorClosed() || !image.isCursorClosed())) {
          if (imageInfo == null && !image.isCursorClosed()) {
            imageInfo = nextMedia(image, 1)
          }

          if (videoInfo == null && !video.isCursorClosed()) {
            videoInfo = nextMedia(video, 0)
          }

          var source: QMedia?
          if (imageInfo != null && videoInfo != null) {
            if (imageInfo.mModified > videoInfo.mModified) {
              source = imageInfo
              imageInfo = null
            } else {
              source = videoInfo
              videoInfo = null
            }
          } else if (videoInfo != null && image.isCursorClosed()) {
            source = videoInfo
            videoInfo = null
          } else if (imageInfo != null && video.isCursorClosed()) {
            source = imageInfo
            imageInfo = null
          } else {
            source = null
          }

          if (source != null) {
            size++

            //排除时长小于 minDurationPerVideoForShow 的视频
            if ((source.type == 1
                && source.duration >= limitOption.minDurationPerVideoForShow)
              || source.type == 0) {

              // 这里的 source.id 是image media store 数据的 id 做 key。
              val thumbnail = thumbNailMap[source.id]
              if (thumbnail != null) {
                source.mThumbnailFile = File(thumbnail)
              } else {
                // Items without a thumbnail are still added; they are only counted for the log.
                noThumbNailCnt++
              }
              list.add(source)
              // The handler receives the growing list after each addition, on the calling thread.
              onMediaLoadedHandler?.invoke(list, source)

            }
          }
        }



        // continue for the rest medias
        i++
      }

    } finally {
      // Every cursor is closed here even if the merge throws or stops early at count.
      imageList.forEach { it.closeQuietly() }
      videoList.forEach { it.closeQuietly() }

    }
    Log.d(TAG, String.format("load %d, noThumbnailCnt %d, cost %d", size, noThumbNailCnt, Utils.since(start)))

    return list
  }




}
