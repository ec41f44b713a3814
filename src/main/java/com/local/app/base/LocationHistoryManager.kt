/*
 * Keeps a list of places in MMKV as Moshi JSON and exposes it as LiveData. The LiveData is seeded
 * from storage lazily, on first use. Each change goes through update, which writes storage first
 * and then publishes. Places are matched by id, so picking one again moves it rather than adding a
 * second copy.
 */
package com.local.app.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.GlobalMmkvHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zensarel.hlg.model.poi.LocationHistory
import com.zensarel.hlg.model.poi.LocationItem

/**
 * The places picked lately in the place picker, kept across launches; the list is shown newest first
 * (the newest is kept last).
 */
object LocationHistoryManager {
    private const val KEY = "LOCATION_HISTORY"
    /**
     * The cap on stored places. When it is exceeded, the oldest entries (those at the front) are
     * dropped.
     */
    private const val MAX_SIZE = 10
    private val adapter by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(LocationHistory::class.java) }

    private val history: MutableLiveData<LocationHistory?> by lazy { MutableLiveData(load()) }

    private fun load(): LocationHistory {
        // A missing key, or JSON that fails to parse, yields an empty history instead of an error.
        val json = GlobalMmkvHolder.mmkv.getString(KEY, null) ?: return LocationHistory()
        return try {
            adapter.fromJson(json) ?: LocationHistory()
        } catch (e: Exception) {
            LocationHistory()
        }
    }

    fun historyLiveData(): LiveData<LocationHistory?> = history

    /** Moves the picked place to the newest end of the history. */
    fun addHistory(item: LocationItem) {
        val old = history.value?.items.orEmpty().filterNot { it.id == item.id }
        // For example, with ten places a through j, adding c removes the old c and appends it,
        // giving ten items. Adding a new k gives eleven, and takeLast drops a.
        update((old + item).takeLast(MAX_SIZE))
    }

    fun saveHistory(value: LocationHistory) {
        // This writes storage only; the LiveData is not updated by this call.
        GlobalMmkvHolder.mmkv.putString(KEY, adapter.toJson(value))
    }

    fun clearHistory() {
        GlobalMmkvHolder.mmkv.remove(KEY)
        update(emptyList())
    }

    private fun update(items: List<LocationItem>) {
        val updated = LocationHistory(items)
        saveHistory(updated)
        // LiveData.value may be set only on the main thread, so other threads post the value, and
        // observers see it later.
        if (Looper.myLooper() == Looper.getMainLooper()) history.value = updated else history.postValue(updated)
    }
}
