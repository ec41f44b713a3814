package com.kwai.kanas.js;

import androidx.annotation.Keep;

import e.m.e.i_2;

/**
 * Deprecated. Inherits callback from JsParams alongside these task fields.
 */
@Deprecated
@Keep
public final class JsTask extends JsParams {
  public String sessionId;
  public i_2 content;
  public String action;
  public i_2 elementParams;
  public int status;
  public int taskType;
  public int operationType;
  public int operationDirection;
}
