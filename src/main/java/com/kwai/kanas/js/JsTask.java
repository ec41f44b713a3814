/*
 * Deprecated task payload with session id, action, JSON content and parameters, and integer
 * status, type and operation codes.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

@Deprecated
@Keep
public final class JsTask extends JsParams {
  public String sessionId;
  public JsonElement content;
  public String action;
  public JsonElement elementParams;
  public int status;
  public int taskType;
  public int operationType;
  public int operationDirection;
}
