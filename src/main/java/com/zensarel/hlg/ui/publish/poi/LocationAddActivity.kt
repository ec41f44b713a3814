/*
 * Hosts the location search screen: it inflates the layout, wires the search box, cancel and clear
 * buttons, and stacks two fragments in one container. It also starts a GPS request and feeds its
 * results to `CurrentLocationObserver`. Typing goes through `SearchInputWatcher`, which can
 * debounce through `restartSearchDelay`, and `LocationRetryRunnable` runs once input settles. The
 * view model's `pendingQuery` carries a fragment tag that `FragmentTagObserver` reacts to.
 * `setupViews` must run before anything calls `restartSearchDelay`, because that is where `handle`
 * and `runnable` are initialized.
 */
package com.zensarel.hlg.ui.publish.poi

import android.os.Bundle
import android.os.Handler
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.client.core.R
import location.gps.GpsInfo
import app.publish.poi.ClearSearchClickListener
import app.publish.poi.CloseClickListener
import app.publish.poi.CurrentLocationObserver
import app.publish.poi.FragmentTagObserver
import app.publish.poi.LocationAddViewModel
import app.publish.poi.LocationResultObserver
import app.publish.poi.LocationRetryRunnable
import app.publish.poi.SearchInputWatcher
import app.publish.poi.SearchTextChangeObserver
import app.publish.poi.SearchTextObserver
import app.poi.locationrecommend.RecommendLocationFragment
import e.F.a.g.l.g.recommend.fragment.LocationAddRecommendFragment
import com.alibaba.android.arouter.launcher.ARouter

class LocationAddActivity : FragmentActivity() {
    val viewModel: LocationAddViewModel by viewModels()
    /**
     * Both lateinit fields are assigned in `setupViews`; using them earlier throws.
     */
    lateinit var handle: Handler
    lateinit var runnable: Runnable
    companion object {
        /**
         * In milliseconds.
         */
        const val DEBOUNCE_DELAY = 100L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        setContentView(R.layout.activity_location_add)
        findViewById<EditText>(R.id.hashTagSearchEditText).hint =
            getString(R.string.search_location_hint)
        setupViews()
        setupFragments()
        observeViewModel()
        // Location is requested before observing; `locationLiveData` then hands its current and
        // later values to the observer while the activity is started.
        GpsInfo.requestLocation(this)
        GpsInfo.locationLiveData.observe(this, CurrentLocationObserver(this))
    }

    fun setupViews() {
        findViewById<EditText>(R.id.hashTagSearchEditText).addTextChangedListener(
            SearchInputWatcher(this)
        )

        findViewById<TextView>(R.id.hashTagCancel).setOnClickListener(CloseClickListener(this))
        // The no-argument `Handler` binds to the calling thread's looper, here the main thread, so
        // the runnable runs on the UI thread.
        handle = Handler()
        runnable = LocationRetryRunnable(this)
        viewModel.selectedLocation.observe(this, LocationResultObserver(this))
    }

    // Debounce: run the pending search only once input pauses
    fun restartSearchDelay() {
        // Removing first keeps at most one run pending: keystrokes at 0, 50 and 120 ms give a
        // single run at 220 ms.
        handle.removeCallbacks(runnable)
        handle.postDelayed(runnable, DEBOUNCE_DELAY)
    }

    fun setupFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        val tag1 = "/app/publish/location_add/recommend"
        // After recreation the fragment manager restores fragments by tag, so adding again would
        // stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(tag1) == null) {
            transaction.add(
                R.id.fragmentContainerView,
                RecommendLocationFragment::class.java,
                null,
                tag1
            )
        }
        val tag2 = "/app/publish/location_add/result"
        if (supportFragmentManager.findFragmentByTag(tag2) == null) {
            transaction.add(
                R.id.fragmentContainerView,
                LocationAddRecommendFragment::class.java,
                null,
                tag2
            )
        }
        // `commit` is asynchronous; the fragments attach on a later main-thread pass.
        transaction.commit()
        // Set before observing so the new observer receives this tag as its first value; it also
        // resets the tag on every recreation.
        viewModel.pendingQuery.value = tag1
        viewModel.pendingQuery.observe(this, FragmentTagObserver(this))

        findViewById<AppCompatImageView>(R.id.deleteButton).setOnClickListener(
            ClearSearchClickListener(this)
        )
    }

    fun observeViewModel() {
        viewModel.selectedName.observe(this, SearchTextObserver(this))
        viewModel.searchHint.observe(this, SearchTextChangeObserver(this))
    }
}
