package com.zensarel.hlg.model.publish.data

import com.zensarel.hlg.model.publish.edit.PublishEditModel

/** The items of the post being edited and which one is selected. */
data class PublishActivityListModel(
    val list: List<PublishEditModel> = emptyList(),
    val selectedPosition: Int = 0,
)
