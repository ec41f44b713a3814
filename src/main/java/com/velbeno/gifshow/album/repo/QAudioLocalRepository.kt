/*
 * Queries the media store's internal audio table and, when external storage is mounted, the
 * external one too, turning each row into a QAudio. Rows are kept only when their path matches the
 * shared audio path pattern, they last at least MIN_DURATION, and they lie outside both the system
 * audio folder and the app's photo directory. When a parent directory is given, a row must also
 * sit directly in it as an existing, non-empty file. Each kept entry is passed to the optional
 * callback as it is added, the finished list is sorted newest first, and both cursors are closed
 * in a finally block.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import album.sdk.core.file.manager.KsAlbumFileManager
import album.sdk.core.filter.MediaFilters
import com.velbeno.gifshow.models.QAudio
import java.io.File
import java.util.Collections
import java.util.LinkedList

/**
 * Loads the audio files from the device's media store that meet the requirements.
 */
class QAudioLocalRepository(context: Context) {

    /**
     * Keeps the application context rather than the one passed in, so the repository does not hold
     * a shorter-lived context.
     */
    var context: Context = context.applicationContext

    @JvmField
    val SYSTEM_AUDIO_PATH = "/system/media/audio"

    @JvmField
    val MIN_DURATION = 3 * 1000

    fun loadAudioList(
        parentPath: String?,
        callback: ((List<QAudio>, current: QAudio) -> Unit)? = null,
    ): LinkedList<QAudio> {
        val list = LinkedList<QAudio>()

        // Slot 0 receives the internal query and slot 1 the external one; slot 1 stays null when
        // storage is unavailable, and both loops below skip nulls.
        val cursor = Array<Cursor?>(2) { null }
        try {
            val externalStorageStatue = Environment.getExternalStorageState()
            // A read-only mount still counts as available, because the external table is only
            // read.
            val externalStorageAvailable =
                (Environment.MEDIA_MOUNTED == externalStorageStatue
                        || Environment.MEDIA_MOUNTED_READ_ONLY == externalStorageStatue)

            var index = 0
            context.contentResolver.let { resolver ->
                // internal
                cursor[index++] = resolver.query(
                    MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE_KEY
                )
                if (externalStorageAvailable) {
                    // external(sd card)
                    cursor[index++] = resolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.Audio.Media.TITLE_KEY
                    )
                }
            }
            // Any audio whose path starts with this directory is excluded below.
            val appDir: File = KsAlbumFileManager.getInstance().getPhotoDir()
            val appPath = appDir.absolutePath
            for (c in cursor) {
                if (c == null) {
                    continue
                }
                while (c.moveToNext()) {
                    try {
                        var name = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE))
                        var artist = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        if (MediaStore.UNKNOWN_STRING == artist) {
                            artist = ""
                        }
                        val albumId =
                            c.getInt(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                        var album =
                            c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM))
                        val size = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.SIZE))
                        var duration =
                            c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION))
                        val url = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA))
                        val filename =
                            c.getString(c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                        // A display name shorter than three characters makes substring throw, and
                        // the per-row catch then drops that row.
                        val extension = filename.substring(filename.length - 3)
                        val date =
                            c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED))
                        // If the pattern is null, the !! throws, and the row is dropped by the
                        // catch as well.
                        if (!MediaFilters.instance.getAudioPathPattern()!!.matcher(url).matches()) {
                            continue
                        }
                        if (duration < MIN_DURATION) {
                            continue
                        }
                        if (url.startsWith(SYSTEM_AUDIO_PATH)) {
                            continue
                        }
                        val audio = QAudio(albumId, url, duration, date, name, artist, size, album)
                        if (TextUtils.isEmpty(audio.mPath)) {
                            continue
                        }
                        // 过滤自身的音频
                        if (!audio.mPath.startsWith(appPath) && audio.mDuration > 0) {
                            // The directory check runs only for a non-empty parentPath and is an
                            // exact string comparison, so "/sdcard/Music/" (with a trailing slash)
                            // never equals a parent of "/sdcard/Music".
                            if (!TextUtils.isEmpty(parentPath)) {
                                if (parentPath != File(audio.mPath).parent) {
                                    // 只显示选择目录的音频
                                    continue
                                }
                                if (!File(audio.mPath).exists()) {
                                    // 音乐不存在
                                    continue
                                }
                                if (File(audio.mPath).length() <= 0) {
                                    // 空音频
                                    continue
                                }
                            }
                            // Duplicates are judged by QAudio's equals, and contains walks the
                            // linked list, so each row costs time linear in the list's size.
                            if (!list.contains(audio)) {
                                list.add(audio)
                                // The callback receives the live list in insertion order; the sort
                                // below reorders that same list afterwards.
                                callback?.invoke(list, audio)
                            }
                        }
                    } catch (ignore: Throwable) {

                    }
                }
                // Each cursor is closed once its rows are consumed, and the finally block closes
                // it again to cover exits by exception.
                c.close()
            }
            // newest first
            Collections.sort(list, object : Comparator<QAudio> {
                override fun compare(o1: QAudio, o2: QAudio): Int {
                    // Descending by mCreated: for o1 = 100 and o2 = 200 this returns 1, placing
                    // the newer o2 first; comparing the values avoids overflow from subtracting
                    // longs.
                    return if (o2.mCreated > o1.mCreated) {
                        1
                    } else if (o2.mCreated < o1.mCreated) {
                        -1
                    } else {
                        0
                    }
                }
            })
        } finally {
            for (c in cursor) {
                c?.close()
            }
        }
        return list
    }

}
