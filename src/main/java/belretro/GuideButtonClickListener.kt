/*
 * Drives the guide button across two pages. A selected button means the current page's inputs are
 * complete, so a click submits the user info and then either moves from the first page to the
 * second or leaves the guide. An unselected button instead shows a toast for the first missing
 * input. The shown page is read from the visibility of the two page layouts. On the first page,
 * the button text set by LoginTypeObserver decides whether the click finishes or advances.
 */
package belretro

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * Handles the guide button: when selected it moves on from the current page,
 * otherwise it tells the user which input is still missing.
 */
class GuideButtonClickListener(private val activity: BelreTroActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val guideButton = activity.findViewById<AppCompatButton>(R.id.informationGuideButton)
        if (guideButton.isSelected) {
            val pageOne = activity.findViewById<ConstraintLayout>(R.id.newGuidePageOne)
            if (pageOne.visibility == View.VISIBLE) {
                val backButton = activity.findViewById<AppCompatImageView>(R.id.informationGuideBack)
                backButton.visibility = View.VISIBLE
                // Text equal to string 2131820777 means this login finishes on page one: submit
                // and leave the guide without ever showing page two.
                if (activity.findViewById<AppCompatButton>(R.id.informationGuideButton).text ==
                    activity.findViewById<AppCompatButton>(R.id.informationGuideButton).context.getString(
                        2131820777
                    )
                ) {
                    activity.viewModel.submitUserInfo()
                    activity.onBackPressed()
                } else if (activity.findViewById<AppCompatButton>(R.id.informationGuideButton).text ==
                    activity.findViewById<AppCompatButton>(R.id.informationGuideButton).context.getString(
                        2131820626
                    )
                ) {
                    // Text equal to 2131820626 means page two follows: submit what page one holds,
                    // swap the visible pages and switch the text to 2131820777.
                    activity.viewModel.submitUserInfo()
                    activity.findViewById<ConstraintLayout>(R.id.newGuidePageOne).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.newGuidePageTwo).visibility = View.VISIBLE
                    activity.findViewById<AppCompatButton>(R.id.informationGuideButton).text =
                        activity.findViewById<AppCompatButton>(R.id.informationGuideButton).context.getString(
                            2131820777
                        )
                }
                // This runs after either text branch, or after neither. The selection is
                // recomputed from avatar and nickname, the page two inputs, so a freshly shown
                // page two starts unselected until both are filled.
                activity.findViewById<AppCompatButton>(R.id.informationGuideButton).isSelected =
                    !activity.viewModel.avatar.value.isNullOrEmpty() &&
                            !activity.viewModel.nickname.value.isNullOrEmpty()
            } else {
                val pageTwo = activity.findViewById<ConstraintLayout>(R.id.newGuidePageTwo)
                if (pageTwo.visibility == View.VISIBLE) {
                    val backButton = activity.findViewById<AppCompatImageView>(R.id.informationGuideBack)
                    backButton.visibility = View.VISIBLE
                    // On page two a selected click submits and leaves the guide without any text
                    // check.
                    activity.viewModel.submitUserInfo()
                    activity.onBackPressed()
                }
            }
        } else {
            // Unselected: at most one toast per click, for the first missing input. The order is
            // gender then birthday on page one, and avatar, nickname, then an over-long nickname
            // on page two.
            val pageOne = activity.findViewById<ConstraintLayout>(R.id.newGuidePageOne)
            if (pageOne.visibility == View.VISIBLE) {
                if (activity.viewModel.gender.value.isNullOrEmpty()) {
                    activity.getString(R.string.user_guide_choose_sex).let {
                        Toast.makeText(activity, it, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else if (activity.viewModel.birthday.value.isNullOrEmpty()) {
                    activity.getString(R.string.user_guide_choose_birth)
                        .let {
                            Toast.makeText(activity, it, Toast.LENGTH_SHORT)
                                .show()
                        }
                }
            } else {
                val pageTwo = activity.findViewById<ConstraintLayout>(R.id.newGuidePageTwo)
                if (pageTwo.visibility == View.VISIBLE) {
                    if (activity.viewModel.avatar.value.isNullOrEmpty()) {
                        activity.getString(R.string.user_guide_choose_head_portrait)
                            .let {
                                Toast.makeText(activity, it, Toast.LENGTH_SHORT)
                                    .show()
                            }
                    } else if (activity.viewModel.nickname.value.isNullOrEmpty()) {
                        activity.getString(R.string.user_guide_choose_nick_name)
                            .let {
                                Toast.makeText(activity, it, Toast.LENGTH_SHORT)
                                    .show()
                            }
                    } else if (activity.findViewById<AppCompatTextView>(R.id.guideTipText).visibility == View.VISIBLE) {
                        // With avatar and nickname set, a visible guideTipText is what keeps the
                        // button unselected; PageTwoStateObserver shows it when the value it
                        // observes exceeds 15 characters.
                        activity.getString(R.string.user_guide_over_world_limit)
                            .let {
                                Toast.makeText(activity, it, Toast.LENGTH_SHORT)
                                    .show()
                            }
                    }
                }
            }
        }
    }
}
