package com.zensarel.hlg.base.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.io.File

/** Writes a File as its path. */
class FileJsonAdapter {
    @ToJson
    fun toJson(file: File): String = file.path

    @FromJson
    fun fromJson(path: String): File = File(path)
}
