/*
 * Deprecated payload carrying a page name, integer status, and raw JSON page parameters and
 * content.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

@Deprecated
@Keep
public final class JsPage extends JsParams {
  public int status;
  public String page;
  public JsonElement pageParams;
  public JsonElement content;
}
