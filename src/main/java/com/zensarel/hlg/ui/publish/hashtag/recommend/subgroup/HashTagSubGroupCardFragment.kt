/*
 * A routed fragment that lists the sub-group hashtags of one tag group and reports taps to the
 * hosting activity. ARouter injects the group in onCreate. onViewCreated then wires an Epoxy
 * controller and a linear layout manager into the subGroup list, feeds the fragment view model's
 * hashtag LiveData to the controller through an observer, attaches a scroll listener and requests
 * the data. A tap writes the tag into selectedTagLiveData of the activity-scoped view model.
 */
package com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag
import app.publish.hashtag.add.HashTagAddViewModel
import app.publish.hashtag.subgroup.viewmodel.HashTagSubGroupCardViewModel
import app.publish.hashtag.subgroup.viewmodel.SubGroupDataObserver
import app.publish.hashtag.subgroup.viewmodel.SubGroupScrollListener

@Route(path = "/app/publish/hash_tag_add/recommend/sub_group")
class HashTagSubGroupCardFragment : Fragment() {
    /**
     * Filled by ARouter.inject in onCreate from the TAG_GROUP route argument. It stays null if
     * none was passed and is still handed to requestSubGroup.
     */
    @Autowired(name = "TAG_GROUP")
    @JvmField
    var hashTag: HashTag? = null
    /**
     * viewModels scopes this instance to the fragment, while activityViewModels shares one
     * instance across the same activity.
     */
    val viewModel: HashTagSubGroupCardViewModel by viewModels()
    val activityViewModel: HashTagAddViewModel by activityViewModels()

    companion object {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hashtag_subgroup, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val hashTagSubGroupController = HashTagSubGroupController {
            activityViewModel.selectedTagLiveData.value = it
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.subGroup).setController(hashTagSubGroupController)
        // Kept in a local so the same manager instance is also given to the scroll listener below.
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<EpoxyRecyclerView>(R.id.subGroup).setLayoutManager(linearLayoutManager)
        viewModel.hashTagsLiveData.observe(viewLifecycleOwner, SubGroupDataObserver(this, hashTagSubGroupController))
        requireView().findViewById<EpoxyRecyclerView>(R.id.subGroup).addOnScrollListener(SubGroupScrollListener(this, linearLayoutManager))
        // Issued last, after the controller, layout manager, observer and scroll listener are in
        // place.
        viewModel.requestSubGroup(hashTag)
    }
}
