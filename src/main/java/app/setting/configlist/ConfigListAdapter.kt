/*
 * Binds one ConfigData entry into a list row. The holder first finds the four text views and the
 * clickable row view by id. Then bind copies the entry's fields into them and attaches the click
 * listener, and unbind detaches it again.
 */
package app.setting.configlist

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import list.model.BaseHolder
import list.model.HolderBoundModel

internal abstract class ConfigListAdapter : HolderBoundModel<ConfigListAdapter.ConfigViewHolder>() {
    var context: Context? = null
    /**
     * Must be assigned before bind runs, or reading it throws.
     */
    lateinit var configData: ConfigData
    var clickListener: View.OnClickListener? = null
    override fun unbind(holder: ConfigViewHolder) {
        // Clears the listener so a recycled row keeps no stale handler.
        holder.configView.setOnClickListener(null)
    }

    override fun bind(holder: ConfigViewHolder) {
        super.bind(holder)
        holder.configKey.text = configData.configKey
        // These values go through string templates, so a null shows as the text "null", unlike
        // configKey.
        holder.configValue.text = "${configData.configKeyValue}"
        holder.configPolicy.text = "${configData.configKeyPolicy}"
        holder.configValueJson.text = "${configData.configValue}"
        holder.configView.setOnClickListener(clickListener)
    }

    internal class ConfigViewHolder : BaseHolder() {
        lateinit var configKey: AppCompatTextView
        lateinit var configPolicy: AppCompatTextView
        lateinit var configValue: AppCompatTextView
        lateinit var configValueJson: AppCompatTextView
        lateinit var configView: View
        override fun bind(view: View) {
            configKey = view.findViewById(R.id.configKey)
            configValue = view.findViewById(R.id.configValue)
            configPolicy = view.findViewById(R.id.configPolicy)
            configValueJson = view.findViewById(R.id.configValueJson)
            configView = view.findViewById(R.id.item_config_view)
        }
    }
}
