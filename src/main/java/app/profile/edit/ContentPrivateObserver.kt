/*
 * Shows the content-private value in its text view. When the value is null or empty, it shows the
 * nick-name hint and reveals the expand row instead.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

class ContentPrivateObserver( val activity: EditProfileActivity) : Observer<String> {

    /**
     * The alignment runnable is posted before the text is changed below. Posting defers it until
     * after this method returns, so the new text is already set when it runs.
     */
    override fun onChanged(t: String?) {
        (activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView).run {
            //等待文字排版完成后再根据行数调整对齐
            this.post(ContentPrivateLayoutRunnable(this@ContentPrivateObserver))
        }



        // Null and empty are treated alike: the hint string appears in gray_c3 and the expand
        // layout is shown. Otherwise the real text appears in gray_c5 and the expand layout is
        // hidden.
        if (t.isNullOrEmpty()) {
            (activity.`_$_findCachedViewById`(ViewIds.contentExpand) as LinearLayout)
                .run {
                    this.visibility = View.VISIBLE
                }
            (activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView)
                .run { this.setTextColor(ContextCompat.getColor(activity, R.color.gray_c3)) }
            (activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView)
                .run { this.text = activity.getString(R.string.nick_name_hint) }

        } else {
            (activity.`_$_findCachedViewById`(ViewIds.contentExpand) as LinearLayout)
                .run {
                    // GONE rather than INVISIBLE, so the hidden expand row also takes no space in
                    // the layout.
                    this.visibility = View.GONE
                }
            (activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView)
                .run { this.setTextColor(ContextCompat.getColor(activity, R.color.gray_c5)) }

            (activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView).run { this.text = t }
        }
    }
}
