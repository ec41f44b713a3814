package com.zensarel.hlg.helper

import java.util.Locale

object FileSizeFormatter {
    /** Formats a byte count in megabytes with one decimal, e.g. 15728640 gives "15.0MB". */
    fun format(size: Long): String = String.format(Locale.US, "%.1fMB", size / (1024f * 1024f))
}
