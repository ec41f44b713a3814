package com.kwai.kanas.js;

import androidx.annotation.Keep;

import e.m.e.i_2;

@Deprecated
@Keep
public final class JsElement extends JsParams {
  public String action;
  public i_2 content;
  public i_2 elementParams;
}
