/*
 * Defines an Epoxy model that shows one error record in a list row. Epoxy calls bindView on the
 * holder to look up the time, detail and row views, then bind copies errorData's time and content
 * into them and attaches the optional long-press listener to the row. context and errorData are
 * lateinit and must be set before bind runs, or reading them throws.
 */
package app.errormanager

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.error.data.ErrorData
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ErrorAdapter : EpoxyModelWithHolder<ErrorAdapter.ErrorViewHolder>(){

    /**
     * The getters throw until bindView(itemView) has bound these views.
     */
    class ErrorViewHolder : EpoxyHolder(){

        private lateinit var errorTime: AppCompatTextView
        private lateinit var errorDetail: AppCompatTextView
        private lateinit var itemErrorView: View
        fun getErrorDetail(): AppCompatTextView{
            return errorDetail
        }
        fun getErrorTime(): AppCompatTextView{
            return errorTime
        }
        fun getItemErrorView(): View{
            return itemErrorView
        }
        override fun bindView(itemView: View) {
            errorTime = itemView.findViewById(R.id.errorTime)
            errorDetail = itemView.findViewById(R.id.errorDetail)
            itemErrorView = itemView.findViewById(R.id.item_error_view)
        }
    }

    /**
     * Null by default, in which case bind clears any listener the recycled row still had.
     */
    private var longClickListener: View.OnLongClickListener? = null
    fun setLongClickListener(longClickListener: View.OnLongClickListener?){
        this.longClickListener = longClickListener
    }
    fun getLongClickListener(): View.OnLongClickListener? = longClickListener
    lateinit var context: Context
    lateinit var errorData: ErrorData
    // 清除ViewHolder中的数据
    open fun clearHolder(holder: ErrorViewHolder){
        // Detaches the long-press listener so a recycled row keeps no handler for an earlier
        // record.
        holder.getItemErrorView().setOnLongClickListener(null)
    }
    override fun bind(holder: ErrorViewHolder) {
        super.bind(holder)
        holder.getErrorTime().text = errorData.errorTime
        holder.getErrorDetail().text = errorData.errorContent
        holder.getItemErrorView().setOnLongClickListener(longClickListener)
    }
}
