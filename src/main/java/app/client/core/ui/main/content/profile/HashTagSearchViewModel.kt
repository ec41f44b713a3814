package app.client.core.ui.main.content.profile

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyModel
import com.zensarel.hlg.R

/**
 * The footer row of the profile's about list (AboutGroupController): a line under the user's
 * hashtag groups that opens the hashtag ranking to find more. It keeps the profile's user and
 * gender, as the controller sets them.
 */
open class HashTagSearchViewModel : EpoxyModel<View>() {
    var userId: String? = null
    var gender: String? = null

    fun userId(userId: String?): HashTagSearchViewModel {
        this.userId = userId
        return this
    }

    fun gender(gender: String?): HashTagSearchViewModel {
        this.gender = gender
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.footer_model

    override fun bind(view: View) {
        view.findViewById<View>(R.id.footerLoading).visibility = View.GONE
        view.findViewById<AppCompatTextView>(R.id.footerText).setOnClickListener {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/rank/hashtag").navigation()
        }
    }
}
