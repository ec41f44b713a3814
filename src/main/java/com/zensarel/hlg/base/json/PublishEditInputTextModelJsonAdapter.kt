package com.zensarel.hlg.base.json

import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Writes a text block as an object of its four fields; a missing field reads as the model's default. */
class PublishEditInputTextModelJsonAdapter {
    @ToJson
    fun toJson(m: PublishEditInputTextModel): Map<String, Any?> =
        mapOf("text" to m.text, "alignType" to m.alignType, "color" to m.color, "style" to m.style)

    @FromJson
    fun fromJson(m: Map<String, Any?>): PublishEditInputTextModel = PublishEditInputTextModel(
        m["text"] as? String ?: "", (m["alignType"] as? Number)?.toInt() ?: 0, m["color"] as? String, m["style"] as? String)
}
