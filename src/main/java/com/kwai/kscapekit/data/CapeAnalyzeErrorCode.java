/*
 * Empty class kept by @Keep; it declares no codes or members.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

@Keep
public class CapeAnalyzeErrorCode {
}
