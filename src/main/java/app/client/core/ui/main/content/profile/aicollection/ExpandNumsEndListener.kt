/*
 * At the end of the expand animation, the count line's fixed pixel height is replaced with
 * WRAP_CONTENT.
 */
package app.client.core.ui.main.content.profile.aicollection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView

/** Once the count line is open it wraps its text again. */
class ExpandNumsEndListener(
    private val view: ProfileCollectionView,
    private val params: LinearLayout.LayoutParams,
    private val context: Context
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Without this step, the line keeps the fixed height from the last frame and cannot grow
        // if its text later needs more room.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.findViewById<android.view.View>(R.id.collectionNums).layoutParams = params
    }
}
