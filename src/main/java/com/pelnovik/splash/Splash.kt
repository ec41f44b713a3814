package com.pelnovik.splash

import com.squareup.moshi.JsonClass
import com.zensarel.hlg.model.media.ImageInfo

/**
 * A splash (launch screen) entry: shown between onlineDate and offlineDate (epoch millis), ordered
 * by sort; scheme opens on a tap, closeSeconds is how long it stays up.
 */
@JsonClass(generateAdapter = true)
data class Splash(
    val id: String,
    val type: Int,
    val cover: ImageInfo?,
    val scheme: String,
    val sort: Int,
    val onlineDate: Long,
    val offlineDate: Long,
    val status: Int,
    val closeSeconds: Int,
    val materialInfos: List<MaterialInfo>,
)
