/*
 * Epoxy model that renders one error record as a list row. The holder looks up the time, detail
 * and row views once per view, and bind copies the record's time and content into them and
 * attaches the long-click listener.
 */
package app.errormanager.viewmodel

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.error.data.ErrorData
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ErrorAdapter : EpoxyModelWithHolder<ErrorAdapter.ErrorViewHolder>() {
    lateinit var context: Context
    /**
     * errorData is lateinit, so it must be assigned before bind runs or reading it throws.
     */
    lateinit var errorData: ErrorData
    var longClickListener: View.OnLongClickListener? = null

    class ErrorViewHolder : EpoxyHolder() {
        lateinit var errorTime: AppCompatTextView
        lateinit var errorDetail: AppCompatTextView
        lateinit var itemErrorView: View
        override fun bindView(itemView: View) {
            errorTime = itemView.findViewById(R.id.errorTime)
            errorDetail = itemView.findViewById(R.id.errorDetail)
            itemErrorView = itemView.findViewById(R.id.item_error_view)
        }
    }

    open fun clearLongClickListener(holder: ErrorViewHolder) {
        holder.itemErrorView.setOnLongClickListener(null)
    }

    override fun bind(holder: ErrorViewHolder) {
        super.bind(holder)

        holder.errorTime.text = errorData.errorTime
        holder.errorDetail.text = errorData.errorContent
        // A null listener replaces any listener left on a reused row from a previously bound
        // record.
        holder.itemErrorView.setOnLongClickListener(longClickListener)
    }
}
