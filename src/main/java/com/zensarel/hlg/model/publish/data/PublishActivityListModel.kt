package com.zensarel.hlg.model.publish.data

import com.zensarel.hlg.model.publish.edit.PublishEditModel

/**
 * The items of the post being edited. selectedPosition: whether the side list marks the selected
 * item; extraItems: whether the main list shows its items reduced; needRefresh: set when only the
 * selection changed.
 */
data class PublishActivityListModel(
    val selectedPosition: Boolean = true,
    val extraItems: Boolean = false,
    val list: MutableList<PublishEditModel> = mutableListOf(),
    val needRefresh: Boolean = false,
)
