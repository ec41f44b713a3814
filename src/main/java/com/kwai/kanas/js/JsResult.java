/*
 * Deprecated reply holding an error message and an integer result that starts at 1.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

@Deprecated
@Keep
public class JsResult {
  public String error_msg;
  public int result = 1;
}
