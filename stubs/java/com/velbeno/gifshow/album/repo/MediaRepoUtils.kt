// Stand-in for the album SDK's media repository helpers (path filters, ratio, cursor helpers, load error)
// that its MediaStore repository calls.
package com.velbeno.gifshow.album.repo

import android.database.Cursor
import java.io.File
import java.util.regex.Pattern

/** A media row that could not be read. */
class LoadMediaException(message: String) : RuntimeException(message)

/** Whether the external volume is read too (the host's media store keeps its files there). */
fun isUseExternal(): Boolean = true

/** A path that names an existing, non-empty file. */
fun isValidFile(path: String?): Boolean {
  if (path.isNullOrEmpty()) return false
  val file = File(path)
  return file.exists() && file.length() > 0
}

/** Not under a black-listed folder, matches no disallowed pattern, and, if allow patterns are given, one of them. */
fun isValidImagePath(path: String?, blackFilePath: List<String>?, disallowPatterns: List<Pattern>?,
  allowPatterns: List<Pattern>?): Boolean = isAllowedPath(path, blackFilePath, disallowPatterns, allowPatterns)

fun isValidVideoPath(path: String?, blackFilePath: List<String>?, disallowPatterns: List<Pattern>?,
  allowPatterns: List<Pattern>?): Boolean = isAllowedPath(path, blackFilePath, disallowPatterns, allowPatterns)

private fun isAllowedPath(path: String?, blackFilePath: List<String>?, disallowPatterns: List<Pattern>?,
  allowPatterns: List<Pattern>?): Boolean {
  if (path.isNullOrEmpty()) return false
  if (blackFilePath.orEmpty().any { path.startsWith(it) }) return false
  if (disallowPatterns.orEmpty().any { it.matcher(path).find() }) return false
  return allowPatterns.isNullOrEmpty() || allowPatterns.any { it.matcher(path).find() }
}

/** Height over width as shown: a picture turned 90 or 270 degrees has its sides swapped. */
fun getMediaRatio(width: Int, height: Int, orientation: Int): Float {
  if (width <= 0 || height <= 0) return 0f
  return if (orientation % 180 == 90) width.toFloat() / height else height.toFloat() / width
}

/** A null cursor counts as closed. */
fun Cursor?.isCursorClosed(): Boolean = this == null || isClosed

fun Cursor.closeQuietly() {
  try {
    close()
  } catch (ignored: RuntimeException) {
  }
}
