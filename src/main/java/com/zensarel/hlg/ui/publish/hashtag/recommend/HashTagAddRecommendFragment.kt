/*
 * Sets up the screen of recommended hash tags, opened through the ARouter route above. Once the
 * view exists, bindViews attaches a HashTagGroupController to groupList and hands it, with this
 * fragment, to two observers: one for the hash tag list and one for the selected tag from the view
 * model. It then turns off user input on subGroup and asks the view model to load the recommended
 * tags.
 */
package com.zensarel.hlg.ui.publish.hashtag.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.hashtag.recommend.group.HashTagGroupController
import kotlinx.android.synthetic.main.fragment_add_recommend_hash_tag.*

@Route(path = "/app/publish/hash_tag_add/recommend")
class HashTagAddRecommendFragment : Fragment() {

    // viewModels() scopes this view model to this fragment, so it survives configuration changes
    // and is shared by every observer bound here.
    val viewModel: HashTagAddViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_recommend_hash_tag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    fun bindViews() {
        HashTagGroupController(TagClickHandler(this@HashTagAddRecommendFragment)).apply {
            groupList.setController(this)
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so the controller is not updated after groupList is gone.
            viewModel.hashTagListLiveData.observe(
                viewLifecycleOwner,
                HashTagListObserver(this@HashTagAddRecommendFragment, this)
            )

            viewModel.selectedTagLiveData.observe(
                viewLifecycleOwner,
                SelectedTagObserver(this@HashTagAddRecommendFragment, this)
            )
        }
        subGroup.isUserInputEnabled = false
        // This runs after both observers are registered, so the loaded tags go straight to the
        // controller.
        viewModel.loadRecommendTags()
    }


    companion object {
        /**
         * Lets other code in this module read the fragment-scoped view model from a given fragment
         * instance.
         */
        internal fun viewModelOf(fragment: HashTagAddRecommendFragment): HashTagAddViewModel {
            return fragment.viewModel
        }
    }
}
