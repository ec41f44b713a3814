package com.zensarel.hlg.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty JSON object decodes to a ProfileExtra whose social is
 * null. The school is only written (the profile update's extra map).
 */
@JsonClass(generateAdapter = true)
data class ProfileExtra(
    @Json(name = "social")val social: String? = null,
    @Json(name = "school")val school: String? = null
)
