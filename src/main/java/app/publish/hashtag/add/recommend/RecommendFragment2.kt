/*
 * Shows the recommended top-level hashtags in an Epoxy list, with their sub-groups in a pager that
 * cannot be swiped. Once the view exists, bindGroups wires up a controller whose clicks write the
 * selected tag into the view model. It then registers observers for the group list and the
 * selection, and only after that asks the view model to fetch groups.
 */
package app.publish.hashtag.add.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.publish.hashtag.recommend.group.HashTagGroupController
import androidx.viewpager2.widget.ViewPager2

/**
 * This is the same recommend path that SearchTextWatcher writes to pageRoute.
 */
@Route(path = "/app/publish/hash_tag_add/recommend")
class RecommendFragment2 : Fragment() {
    /**
     * The view model is scoped to this fragment, so this selection is separate from the activity's
     * HashTagAddViewModel.
     */
    val viewModel: RecommendViewModel by viewModels()


    companion object {
    }


    fun bindGroups() {
        val groupController = HashTagGroupController {
            viewModel.selectedTagLiveData.value = it
        }
        val groupList = this.requireView().findViewById<EpoxyRecyclerView>(ViewIds.groupList)
        groupList.setController(groupController)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again for each new view.
        viewModel.groupsLiveData.observe(viewLifecycleOwner, RecommendListObserver(this, groupController))
        viewModel.selectedTagLiveData.observe(viewLifecycleOwner,  CurrentTagObserver(this, groupController))
        val subGroupViewPager = this.requireView().findViewById<ViewPager2>(ViewIds.subGroup)
        subGroupViewPager.setUserInputEnabled(false)
        // The request runs after the observers are registered. Its success path sets the groups
        // before the selection, so the pager adapter exists before the first tag moves the pager.
        viewModel.requestGroups()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(2131493077, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindGroups calls requireView, which cannot succeed inside onCreateView, so binding
        // happens here.
        bindGroups()
    }

}
