package com.zensarel.hlg.base.json

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Writes a Uri as its text. */
class UriJsonAdapter {
    @ToJson
    fun toJson(uri: Uri): String = uri.toString()

    @FromJson
    fun fromJson(text: String): Uri = Uri.parse(text)
}
