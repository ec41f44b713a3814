/*
 * Asks the fragment's exposure tracker to recheck visibility whenever the observed page number
 * changes.
 */
package app.poi

import androidx.lifecycle.Observer

/**
 * 曝光重置观察者
 * 页码变化时通知曝光跟踪器
 */
class ExposureResetObserver(private val fragment: PoiFeedBaseFragment) : Observer<Int> {
    override fun onChanged(it: Int?) {
        fragment.exposureTracker.requestVisibilityCheck()
    }
}
