/*
 * Declares reads and insert-or-replace writes for preload file records looked up by name.
 */
package com.kwai.yoda.hybrid.db

interface PreloadFileInfoDao {
    fun getAll(): List<PreloadFileItemDB>

    fun getByName(name: String): PreloadFileItemDB?

    fun insertOrReplace(preloadFileItemDB: PreloadFileItemDB)
}
