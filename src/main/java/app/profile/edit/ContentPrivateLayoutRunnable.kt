/*
 * Sets the content-private text's alignment from its line count after layout. Wrapped text aligns
 * to the start while its clickable container aligns to the end, and a single line aligns to the
 * end.
 */
package app.profile.edit

import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.flutter.channel.ViewIds

class ContentPrivateLayoutRunnable( val parent: ContentPrivateObserver) : Runnable {
    override fun run() {
        (parent.activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView).run {
            // lineCount is 0 before the text is laid out, and 0 falls into the single-line branch.
            // That branch leaves the container's gravity alone, so once set to END it stays END.
            val linCount = this.lineCount
            if (linCount > 1) {
                (this@ContentPrivateLayoutRunnable.parent.activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView)
                    .run { this.gravity = Gravity.START }

                (this@ContentPrivateLayoutRunnable.parent.activity.`_$_findCachedViewById`(ViewIds.contentPrivateOnClickedLayout) as LinearLayoutCompat)
                    .run { this.gravity = Gravity.END }


            } else {
                (this@ContentPrivateLayoutRunnable.parent.activity.`_$_findCachedViewById`(ViewIds.contentPrivate) as AppCompatTextView)
                    .run { this.gravity = Gravity.END }

            }
        }
    }
}
