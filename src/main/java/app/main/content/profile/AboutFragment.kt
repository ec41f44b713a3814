/*
 * Shows a user's About tab. onCreateView reads the target user and two flags from the arguments
 * and inflates the layout. onViewCreated then sets up a two-column list driven by aboutController,
 * registers observers on two view models and binds the find-group button. Each resume calls
 * requestAboutGroupList(0, userId) and issues a profile fetch for userId. bindAuthor takes an
 * Author, shows or hides the locale, school and id rows, and picks the add-group title. Vertical
 * list scrolling depends on tabScrollEnd in the activity-scoped model.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.flutter.channel.ViewIds
import app.api.ProfileApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.profile.AboutGroupController

@Route(path = "/app/main/content/profile/about")
class AboutFragment : Fragment() {
    companion object {

    }

    /**
     * Empty until readArguments runs. It comes only from the "user_id" argument, defaults to empty
     * when that is absent, and goes to the controller and to both requests.
     */
    var userId: String = ""
        private set
    private var fromCollected = false
    /**
     * When true, bindAuthor uses one fixed add-group title and skips the gender comparison.
     */
    var homeProfile = false
        private set
    var scrollEnabled: Boolean = false
    /**
     * Scoped to this fragment instance, unlike userViewModel, which is shared by every fragment of
     * the hosting activity.
     */
    val aboutViewModel: AboutGroupViewModel by viewModels()
    val userViewModel: ProfileViewModel by activityViewModels()

    /**
     * Created once per fragment instance, so it survives view recreation; initRecyclerView clears
     * its data and resets currentUserId each time a view is built.
     */
    val aboutController: AboutGroupController = AboutGroupController()


    /**
     * Must run before initRecyclerView and onResume read userId. With no arguments bundle, all
     * three fields keep their defaults.
     */
    fun readArguments() {
        arguments?.apply {
            userId = getString("user_id", "")
            fromCollected = getBoolean("from_collected", false)
            homeProfile = getBoolean("home_profile", false)
        }

    }

    fun bindFindGroupButton() {
        requireView().findViewById<AppCompatTextView>(ViewIds.aboutFindGroupTv)
            .setOnClickListener(HashtagRankClickListener)
    }


    /**
     * Tied to viewLifecycleOwner, so these observers are dropped when the view is destroyed and
     * added again on the next onViewCreated. Calling this before a view exists throws.
     */
    fun observeViewModels() {
        aboutViewModel.author.observe(viewLifecycleOwner, AboutAuthorObserver(this))
        aboutViewModel.hashTagInfo.observe(viewLifecycleOwner, HashTagInfoObserver(this))
        aboutViewModel.hashTagList.observe(viewLifecycleOwner, HashTagListObserver(this))
        aboutViewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        userViewModel.tabScrollEnd.observe(viewLifecycleOwner, TabScrollEndObserver(this))
    }

    fun initRecyclerView() {
        val recyclerView: RecycleViewAtViewPager2? = requireView().findViewById(ViewIds.aboutRecyclerView)
        recyclerView?.apply {
            // Two-column grid that never scrolls horizontally. Vertical scrolling is allowed only
            // while tabScrollEnd is exactly true, so a null value (before the shared model is
            // first set) or a false value keeps the list still.
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollVertically(): Boolean {
                    return userViewModel.tabScrollEnd.value == true
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            addItemDecoration(ProxyChannel(this))
            // A null item animator turns off item change animations.
            itemAnimator = null
            // Clears data left on the controller from an earlier view of this fragment before the
            // controller is attached again.
            aboutController.data = null
            aboutController.currentUserId = userId
            setController(aboutController)
        }
    }

    /**
     * Arguments are read first so userId is set before onViewCreated builds the list. The view is
     * inflated without attaching it to container, because the fragment manager adds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        readArguments()
        return inflater.inflate(2131493082, container, false)
    }

    /**
     * Runs on every resume, so both requests repeat whenever the fragment comes back. The lambda
     * reads userId when it is invoked, not when it is assigned.
     */
    override fun onResume() {
        super.onResume()
        aboutViewModel.requestAboutGroupList(0, userId)
        aboutViewModel.requestFunction = { ProfileApi.provider.getApi().getProfile(userId) }
        aboutViewModel.requestData()
    }

    /**
     * Runs after onCreateView has returned the view, so requireView and viewLifecycleOwner are
     * available to the three setup calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeViewModels()
        bindFindGroupButton()
    }


    /**
     * The basic section is always shown. Each optional row hides both its icon and its text when
     * the field is null or empty, and shows both otherwise.
     */
    fun bindAuthor(author: Author) {
        requireView().findViewById<AppCompatTextView>(ViewIds.aboutMeBasic)?.visibility = View.VISIBLE
        if (author.locale.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(ViewIds.aboutLocateImage)?.visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.aboutLocateTv)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ViewIds.aboutLocateImage)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.aboutLocateTv)?.visibility = View.VISIBLE
            // Removes every match of a string resource from the locale before display. The
            // resource is used as a regular expression, so any regex metacharacters in it change
            // what gets removed.
            requireView().findViewById<TextView>(ViewIds.aboutLocateTv)?.text =
                author.locale.replace(requireView().findViewById<TextView>(ViewIds.aboutLocateTv)
                    .context.getString(2131820580).toRegex(), "")
        }
        if (author.school.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(ViewIds.aboutSchoolImage)?.visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.aboutSchoolTv)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ViewIds.aboutSchoolImage)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.aboutSchoolTv)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.aboutSchoolTv)?.text = author.school

        }
        if (author.hlgId.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(ViewIds.aboutHlgImage)?.visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.aboutHlgTv)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ViewIds.aboutHlgImage)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.aboutHlgTv)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.aboutHlgTv)?.text = author.hlgId
        }
        // The user's own profile gets a fixed title. Otherwise gender is compared for exact
        // equality with two string resources, and any other value, including null, falls through
        // to the third title.
        if (homeProfile) {
            requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle)?.text =
                requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle).context.getString(2131820579)
        } else {
            if (author.gender == requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle).context.getString(
                    2131820952)
            ) {
                requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle)?.text =
                    requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle).context.getString(
                        2131820577)
            } else if (author.gender == requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle).context.getString(
                    2131820941)
            ) {
                requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle)?.text =
                    requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle).context.getString(
                        2131820581)
            } else {
                requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle)?.text =
                    requireView().findViewById<TextView>(ViewIds.aboutAddGroupTitle).context.getString(
                        2131820582)
            }
        }

        // Set whichever branch ran above, so the controller always gets the latest gender, even a
        // null one.
        aboutController.gender = author.gender
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
