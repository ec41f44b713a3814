/*
 * Keeps a most-recent-first list of picked tag stickers, saved in MMKV as Moshi JSON and mirrored
 * in a LiveData. The LiveData is filled from storage on first access. record and clearHistory
 * change storage first, then publish the new value: directly on the main thread, or through
 * postValue on other threads.
 */
package app.media

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zensarel.hlg.model.tagsearch.TagSearchHistory
import com.zensarel.hlg.model.tagsearch.TagSticker

/**
 * The tags picked lately in tag search, newest first, kept across launches.
 */
object TagStickerTracker {
    private const val KEY = "TAG_SEARCH_HISTORY"
    private const val MAX_SIZE = 10
    private val adapter by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(TagSearchHistory::class.java) }

    val history: MutableLiveData<TagSearchHistory> by lazy { MutableLiveData(load()) }

    private fun load(): TagSearchHistory {
        // A missing key or unreadable JSON gives an empty history instead of an exception.
        val json = GlobalMmkvHolder.mmkv.getString(KEY, null) ?: return TagSearchHistory()
        return try {
            adapter.fromJson(json) ?: TagSearchHistory()
        } catch (e: Exception) {
            TagSearchHistory()
        }
    }

    /** Moves the picked tag to the front of the history. */
    @JvmStatic
    fun record(sticker: TagSticker?) {
        sticker ?: return
        // Dropping any entry with the same id and type stops a picked tag from appearing twice:
        // picking B from [A, B, C] gives [B, A, C].
        val old = history.value?.stickers.orEmpty().filterNot { it.id == sticker.id && it.type == sticker.type }
        // take keeps the newest ten, so an eleventh pick drops the oldest.
        val updated = TagSearchHistory((listOf(sticker) + old).take(MAX_SIZE))
        saveHistory(updated)
        // Off the main thread, postValue may update observers after storage is already written.
        if (Looper.myLooper() == Looper.getMainLooper()) history.value = updated else history.postValue(updated)
    }

    @JvmStatic
    fun saveHistory(value: TagSearchHistory) {
        GlobalMmkvHolder.mmkv.putString(KEY, adapter.toJson(value))
    }

    @JvmStatic
    fun clearHistory() {
        GlobalMmkvHolder.mmkv.remove(KEY)
        if (Looper.myLooper() == Looper.getMainLooper()) history.value = TagSearchHistory() else history.postValue(TagSearchHistory())
    }
}
