/*
 * Shows a paged, swipe-to-refresh list of stored error records, drawn by ErrorManagerController.
 * onCreate inflates the layout, then wires the observers, the list, the refresh gesture and the
 * scroll listener in turn; each of these looks up views, so setContentView has to come first. The
 * view model's refreshing, hasMore and errors LiveData feed observer classes that receive this
 * activity, and the same activity is handed to the refresh, scroll and click listeners. pageNum is
 * the page passed to every loadData call, and it is reset to 1 after a full delete.
 */
package com.zensarel.hlg.ui.setting.errorManager

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.errormanager.viewmodel.BackClickListener
import app.errormanager.viewmodel.ErrorListObserver
import app.errormanager.viewmodel.ErrorManagerViewModel
import app.errormanager.viewmodel.HasMoreObserver
import app.errormanager.viewmodel.LoadingObserver
import app.errormanager.viewmodel.RefreshListener
import app.errormanager.viewmodel.RetryClickListener
import app.errormanager.viewmodel.ScrollListener
import app.error.data.ErrorDataManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.toast

@Route(path = "/app/error/error_manager")
class ErrorManagerActivity:FragmentActivity() {
    var position = 0
    var hasLoaded = false
    val viewModel by viewModels<ErrorManagerViewModel>()
    /**
     * Nullable page number that starts at 1 and is passed unchanged to loadData.
     */
    var pageNum:Int? = 1
    /**
     * Created at construction with this activity as its context, before any view exists, and
     * attached to the list in initRecycleView.
     */
    val controller = ErrorManagerController(this)
    val layoutManager = QuickScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    companion object{
        fun openErrorManager(){
            ARouter.getInstance().build("/app/error/error_manager").navigation()
        }
    }
    /**
     * Attaches the layout manager and controller to the list, turns off the overscroll effect,
     * then starts loading the given page on the main thread.
     */
    fun initRecycleView(pageNum:Int?){
        findViewById<EpoxyRecyclerView>(R.id.errorView).layoutManager = layoutManager
        layoutManager.stackFromEnd = false
        findViewById<EpoxyRecyclerView>(R.id.errorView).overScrollMode = View.OVER_SCROLL_NEVER
        findViewById<EpoxyRecyclerView>(R.id.errorView).setController(controller)
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.loadData(pageNum, 2)
        }
    }

    fun getCount():Int{
        // Returns 0 until totalCount has been given a value.
        return viewModel.totalCount.value ?: 0
    }

    fun initRefreshLayout() {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(RefreshListener(this))
    }

    fun initScrollListener() {
        findViewById<EpoxyRecyclerView>(R.id.errorView).addOnScrollListener(ScrollListener(this))
    }

    fun initObservers(){
        viewModel.refreshing.observe(this,LoadingObserver<Boolean>(this))
        viewModel.hasMore.observe(this,HasMoreObserver<Boolean>(this))
        viewModel.errors.observe(this,ErrorListObserver<Any>(this))
        findViewById<AppCompatImageView>(R.id.settingBack).setOnClickListener(BackClickListener(this))
        findViewById<AppCompatButton>(R.id.deleteAll).setOnClickListener(RetryClickListener(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        initObservers()
        initRecycleView(pageNum)
        initRefreshLayout()
        initScrollListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the list and detaches the layout manager, which was built with this activity as
        // its context.
        findViewById<EpoxyRecyclerView>(R.id.errorView).clear()
        findViewById<EpoxyRecyclerView>(R.id.errorView).layoutManager = null
    }

    fun clearDb(){
        // Deletes every stored error, then shows a toast and reloads page 1.
        lifecycleScope.launch(Dispatchers.Main) {
            ErrorDataManager.deleteAll{
                // Launching on Main again makes the toast and the reload run on the main thread,
                // whichever thread invokes the callback.
                lifecycleScope.launch(Dispatchers.Main) {
                    toast(getString(R.string.info_delete_success))
                    pageNum = 1
                    viewModel.loadData(pageNum, 2)
                }
            }
        }
    }
}
