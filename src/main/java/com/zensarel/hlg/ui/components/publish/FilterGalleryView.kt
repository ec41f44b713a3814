/*
 * Shows a snapping list of filter previews and keeps the chosen index in step with a
 * MutableLiveData supplied by the caller. setFilterList must run first. It stores the list and
 * live data, attaches the controller, then filters one thumbnail per filter off the main thread
 * and pushes the growing bitmap list back to the main thread after each one. setSelection,
 * selectPrevious and selectNext write the live data, scroll the list and update the controller's
 * selected index.
 */
package com.zensarel.hlg.ui.components.publish

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearSnapHelper as J_2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import app.publish.filter.doFilter
import app.publish.filter.thumbnail
import com.zensarel.hlg.model.publish.FilterParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.util.display.DensityUtils

//绘制滤镜view
class FilterGalleryView : FrameLayout {

    companion object {
    }

    /**
     * This is null until setFilterList runs, so selectPrevious and selectNext do nothing before
     * then.
     */
    private var selectedData: MutableLiveData<Int>? = null
    private lateinit var filters: List<FilterParams>
    val controller = FilterGalleryController()

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_gallery, this, true)
        // The snap helper makes a fling come to rest aligned on a single item.
        val snapHelper = J_2()
        snapHelper.attachToRecyclerView(findViewById(R.id.filterList))
        findViewById<EpoxyRecyclerView>(R.id.filterList).onFlingListener = snapHelper
    }

    /**
     * Call this from a coroutine on the main thread, because it sets live data and views before it
     * switches dispatcher. It returns once every filter has been rendered.
     */
    suspend fun setFilterList(filters: List<FilterParams>, bitmap: Bitmap, selectedData: MutableLiveData<Int>) {
        this.filters = filters
        this.selectedData = selectedData

        //开始加载
        controller.filterList = filters
        // If the live data has no value, index 0 is used and written back into selectedData.
        setSelection(selectedData.value ?: 0)
        controller.clicked = {
            selectedData.value = it
            controller.selected = it
        }
        findViewById<EpoxyRecyclerView>(R.id.filterList).setController(controller)
        // After each filter, a copy of temp is posted on Main so that previews appear one at a
        // time. For example, with 3 filters the controller receives lists of size 1, 2 and then 3.
        withContext(Dispatchers.Default) {
            val temp = ArrayList<Bitmap>()
            filters.forEach { filter->
                val s = thumbnail( bitmap, DensityUtils.dpToPx(context, 100))
                val result = doFilter( s, filter)
                temp.add(result)
                withContext(Dispatchers.Main) {
                    controller.bitmapList = temp.toList()
                }
            }
        }
    }



    fun selectPrevious() {
        selectedData?.value?.let {
            if (it > 0) {
                setSelection(it - 1)
            }
        }
    }

    /**
     * selectPrevious and selectNext only pass indexes from 0 to filters.size - 1.
     */
    fun setSelection(position: Int) {
        selectedData?.value = position
        findViewById<EpoxyRecyclerView>(R.id.filterList).smoothScrollToPosition(position)
        controller.selected = position
    }

    fun selectNext() {
        selectedData?.value?.let {
            // With 5 filters, a call made at index 4 does nothing.
            if (it < filters.size - 1) {
                setSelection(it + 1)
            }
        }
    }
}
