// Stand-in for the middleware base library's File extensions (skywalker.ext).
package com.kwai.middleware.skywalker.ext

import java.io.File

/** Deletes the file, or the directory with everything in it. */
fun File.clear(): Boolean = if (isDirectory) deleteRecursively() else !exists() || delete()

/** The size in bytes of the file, or of everything in the directory. */
fun File.fileSize(): Long = if (isDirectory) walkTopDown().filter { it.isFile }.sumOf { it.length() } else length()
