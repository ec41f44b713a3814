package app.profile.content

import android.content.Intent
import android.net.Uri
import android.view.View
import app.client.core.ui.main.content.profile.ProfileTopHolderModel
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity

/**
 * The header's wallet views (count, recharge, enter, add): open the currency center by its scheme,
 * as the banner opens its link.
 */
class ProfileActionClickListener(
    private val item: ProfileHeaderModel,
    private val holder: ProfileHeaderModel.ProfileHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val schema = (item as? ProfileTopHolderModel)?.currencyCenterSchema
        if (schema.isNullOrEmpty()) return
        val intent = Intent(holder.head.context, SchemeFilterActivity::class.java)
        intent.data = Uri.parse(schema)
        holder.head.context.startActivity(intent)
    }
}
