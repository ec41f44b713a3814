/*
 * Relays a click on the chat button's close control to its hideButton method.
 */
package app.hashtag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import kotlin.jvm.internal.Ref

/** The preview's close button hides it. */
class CloseClickListener(private val button: HashTagChatButton) : View.OnClickListener {
    /**
     * Takes a nullable view, because the click's source is not used.
     */
    override fun onClick(v: View?) {
        button.hideButton()
    }
}
