/*
 * Deprecated base payload holding only a callback string, inherited by JsElement, JsPage and
 * JsTask.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

@Deprecated
@Keep
public class JsParams {
  public String callback;
}
