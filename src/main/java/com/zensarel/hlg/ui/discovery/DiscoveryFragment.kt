/*
 * Hosts the discovery screen: it inflates the layout, pads a spacer to the status bar height,
 * wires the search bar and loads the feed tabs through DiscoveryViewModel, which FeedTabsObserver
 * renders. Login changes from UserManager are observed for the view's lifetime. A display state in
 * DisplayStateManager is marked on resume and reset on stop when it needs restoring.
 */
package com.zensarel.hlg.ui.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.discovery.ui.FragmentOwnerProducer
import app.discovery.ui.DiscoveryViewModel
import app.discovery.ui.FeedTabsObserver
import app.discovery.ui.LoginStateObserver
import app.discovery.ui.SearchBarClickListener
import app.discovery.ui.SearchBarVisibilityObserver
import app.media.DisplayStateManager
import app.media.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager

@Route(path = "/app/main/content/explore")
class DiscoveryFragment : Fragment() {

    private val viewModel by viewModels<DiscoveryViewModel>(ownerProducer = FragmentOwnerProducer(fragment = this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    override fun onResume() {
        super.onResume()
        DisplayStateManager.markResumed(requireContext())
        // onViewCreated has already requested tabs, so this asks again only while no tab list has
        // arrived; returning to a screen that is already loaded does not refetch.
        if (viewModel.tabs.value == null) {
            viewModel.updateTabList()
        }
    }

    override fun onStop() {
        super.onStop()
        if (DisplayStateManager.needsRestore()) {
            DisplayStateManager.setDisplayState(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarHeight()
        setupSearchBar()
        viewModel.updateTabList()
        observeViewModelState()
        UserManager.UserSessionHolder
            .loginInfoLiveData
            .observe(this.viewLifecycleOwner, LoginStateObserver(this))
    }

    private fun applyStatusBarHeight() {
        val space = requireView().findViewById<Space>(R.id.statusBarSpace)
        // The cast assumes the Space sits in a LinearLayout; with no context the height falls back
        // to 0.
        val params = space.layoutParams as LinearLayout.LayoutParams
        params.height = context?.let {
            DisplayUtils.getStatusBarHeight(it)
        } ?: 0
        space.layoutParams = params
    }


    private fun setupSearchBar() {
        val searchBar = requireView().findViewById<AppCompatTextView>(R.id.searchBar)
        searchBar.setOnClickListener(SearchBarClickListener)
    }

    private fun observeViewModelState() {
        viewModel.tabs.observe(viewLifecycleOwner, FeedTabsObserver(this))

    }

    /**
     * Must run after the view exists, since viewLifecycleOwner throws otherwise. The observer is
     * attached before requestSwitch() is called so that its answer reaches
     * SearchBarVisibilityObserver.
     */
    fun observeDiscoveryData() {
        val viewModelLiveData = viewModel.requestSwitch
        viewModelLiveData.observe(
            viewLifecycleOwner, SearchBarVisibilityObserver(
                this
            )
        )
        viewModel.requestSwitch()
    }

    /**
     * Returns null when there is no view, and looks the id up again on each call.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object
}
