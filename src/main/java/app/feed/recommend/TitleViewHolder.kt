/*
 * Holder that exposes the tab title text view, looked up by id.
 */
package app.feed.recommend

import android.widget.TextView
import app.media.BaseViewHolder
import com.kwai.yoda.R

class TitleViewHolder : BaseViewHolder() {
    val titleView: TextView by bindView(R.id.title)
}
