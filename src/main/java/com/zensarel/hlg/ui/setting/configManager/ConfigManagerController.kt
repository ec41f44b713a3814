/*
 * Builds the Epoxy models for the config list: one item per ConfigData, followed by a footer that
 * shows hasMore. Assigning dataList or hasMore requests a rebuild, so a null list renders only the
 * footer.
 */
package com.zensarel.hlg.ui.setting.configManager

import android.content.Context
import app.follow.ui.FooterModel
import app.setting.configlist.ConfigData
import app.setting.configlist.ConfigItemModel
import app.setting.configlist.EmptyClickListener
import com.airbnb.epoxy.EpoxyController

class ConfigManagerController(
    val context: Context,
    val bottomPadding: Float = 36f
) : EpoxyController() {
    /**
     * Every assignment rebuilds, even if the same list is assigned again.
     */
    var dataList: List<ConfigData>? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }


    override fun buildModels() {
        dataList?.forEach {
            add(
                ConfigItemModel().context(context).data(it)
                    .clickListener(EmptyClickListener)
                    .id(it.configID)
            )
        }
        // The footer keeps the constant id "footer" and is always added last.
        add(FooterModel().hasMore(hasMore).bottomPadding(bottomPadding).id("footer"))
    }
}
