/*
 * Declares an empty final class with no members or behavior.
 */
package com.velbeno.download;

public final class DownloadIntent {
}
