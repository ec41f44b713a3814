/*
 * Callers configure the footer through chainable setters, several of them aliases of one another,
 * and each setter calls onMutation before writing its field. bind converts the stored dp values to
 * pixels on the row's context and picks the spinner or the text row. equals and hashCode cover
 * every field, so Epoxy's diffing rebinds the footer when any setting changes.
 */
package app.follow.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import org.jetbrains.anko.dip

/**
 * List footer: a loading indicator while more items can come, else the end-of-list text. Sizes are in dp; it spans
 * every column.
 */
open class FooterModel : EpoxyModelWithHolder<FooterModel.FooterHolder>() {
    /**
     * Set from hasMore and its aliases; true only for an explicit true.
     */
    private var loading = false
    private var networkError = false
    /**
     * Values are in dp and are converted with dip at bind time; 0 leaves no minimum height or
     * padding.
     */
    private var heightDp = 0f
    private var bottomDp = 0f
    private var horizontalDp = 0f

    /**
     * Null counts as false, so hasMore(null) shows the text row.
     */
    fun hasMore(hasMore: Boolean?) = apply { onMutation(); loading = hasMore == true }
    fun loading(loading: Boolean) = hasMore(loading)
    fun loadMore(loadMore: Boolean) = hasMore(loadMore)
    fun hasNetworkError(error: Boolean) = apply { onMutation(); networkError = error }
    fun networkError(error: Boolean) = hasNetworkError(error)
    fun height(dp: Float) = apply { onMutation(); heightDp = dp }
    fun setFooterHeight(dp: Float) = height(dp)
    fun padding(dp: Float) = apply { onMutation(); bottomDp = dp }
    fun bottomPadding(dp: Float) = padding(dp)
    fun horizontalPadding(dp: Float) = apply { onMutation(); horizontalDp = dp }

    override fun id(id: Long): FooterModel = apply { super.id(id) }
    override fun id(vararg ids: Number?): FooterModel = apply { super.id(*ids) }
    override fun id(key: CharSequence?): FooterModel = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.footer_model

    override fun createNewHolder(parent: android.view.ViewParent) = FooterHolder()

    /**
     * Returns the full span count, e.g. 2 in a two-column grid, so the footer takes a whole row.
     */
    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int) = totalSpanSize

    override fun bind(holder: FooterHolder) {
        val context = holder.container.context
        holder.container.minimumHeight = context.dip(heightDp)
        // Horizontal padding goes on both sides and bottom padding below; there is no top padding.
        holder.container.setPadding(context.dip(horizontalDp), 0, context.dip(horizontalDp), context.dip(bottomDp))
        // The error case shows the text row, like the end of the list.
        val showLoading = loading && !networkError
        // Loading with no error shows the spinner; every other combination shows the text.
        holder.loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
        holder.footer.visibility = if (showLoading) View.GONE else View.VISIBLE
    }

    /**
     * Compares all five fields beyond Epoxy's own, keeping equals consistent with hashCode.
     */
    override fun equals(other: Any?) = other is FooterModel && super.equals(other) && loading == other.loading &&
        networkError == other.networkError && heightDp == other.heightDp && bottomDp == other.bottomDp && horizontalDp == other.horizontalDp

    override fun hashCode() = listOf(super.hashCode(), loading, networkError, heightDp, bottomDp, horizontalDp).hashCode()

    class FooterHolder : EpoxyHolder() {
        lateinit var container: FrameLayout
        lateinit var footer: AppCompatTextView
        lateinit var loadingView: ProgressBar

        override fun bindView(itemView: View) {
            container = itemView.findViewById(R.id.container)
            footer = itemView.findViewById(R.id.footerText)
            loadingView = itemView.findViewById(R.id.footerLoading)
        }
    }
}

/** The Epoxy-generated name of [FooterModel]. */
class FooterModel_ : FooterModel()
