package com.kwai.kanas.js;

import androidx.annotation.Keep;

import e.m.e.i_2;

/**
 * Deprecated. Also carries callback, which it inherits from JsParams.
 */
@Deprecated
@Keep
public final class JsPage extends JsParams {
  public int status;
  public String page;
  public i_2 pageParams;
  public i_2 content;
}
