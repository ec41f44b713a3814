/*
 * Deprecated payload carrying an action string, raw JSON content and element parameters.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

@Deprecated
@Keep
public final class JsElement extends JsParams {
  public String action;
  public JsonElement content;
  public JsonElement elementParams;
}
