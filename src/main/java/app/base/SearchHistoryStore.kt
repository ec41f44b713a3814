/*
 * Keeps one SearchHistory as JSON under a single MMKV key, converted by a reflection-based Moshi
 * adapter. history is loaded from the store on first access only. save writes the store without
 * touching history, while clear empties both.
 */
package app.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.model.search.SearchHistory

/**
 * The user's past search queries, kept across launches.
 */
object SearchHistoryStore {
    private const val KEY = "SEARCH_HISTORY"
    private val adapter by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SearchHistory::class.java) }

    val history: MutableLiveData<SearchHistory> by lazy { MutableLiveData(load()) }

    private fun load(): SearchHistory {
        val json = GlobalMmkvHolder.mmkv.getString(KEY, null) ?: return SearchHistory()
        // Malformed JSON or a null result falls back to an empty history instead of throwing.
        return try {
            adapter.fromJson(json) ?: SearchHistory()
        } catch (e: Exception) {
            SearchHistory()
        }
    }

    @JvmStatic
    fun save(value: SearchHistory) {
        GlobalMmkvHolder.mmkv.putString(KEY, adapter.toJson(value))
    }

    @JvmStatic
    fun clear() {
        GlobalMmkvHolder.mmkv.remove(KEY)
        // setValue is allowed only on the main thread, so other threads use postValue, which
        // delivers later.
        if (Looper.myLooper() == Looper.getMainLooper()) history.value = SearchHistory() else history.postValue(SearchHistory())
    }
}
