/*
 * Handles the "sendRadarLog" bridge call by parsing the JSON params into SendPageLogParams. In
 * immediate mode it reports the radar event through YodaLogger and answers with a plain success.
 * Otherwise it removes any listed stashed events from the web view's load-event logger, stashes
 * the new event there and answers with the new log id. Unparsable or null params raise
 * YodaException 125007, and a missing event on the stash path raises 125006.
 */
package com.kwai.yoda.function;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;
import com.kwai.yoda.logger.RadarEvent;
import com.kwai.yoda.logger.YodaLogger;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.Serializable;
import java.util.List;

public class SendRadarLogFunction extends YodaBridgeFunction {
  public static String NAME = "sendRadarLog";

  @Override
  public void handler(YodaBaseWebView yodaBaseWebView,
                      String namespace, String functionName, String params, String callbackFunction) throws YodaException {

    // Parse exceptions are only logged, so a failed parse and params that parse to null both reach
    // the null check below and become error 125007.
    SendPageLogParams sendPageLogParams = null;
    try {
      sendPageLogParams = GsonUtil.fromJson(params, SendPageLogParams.class);
    } catch (Exception e) {
      YodaLogUtil.w(NAME, e.getMessage());
    }

    if (sendPageLogParams == null) {
      throw new YodaException(125007, "The Input is invalid: root params should be object.");
    }

    // Immediate mode ignores removeStashedLog and returns no log id, only the success result.
    if (sendPageLogParams.sendImmediately) {
        YodaLogger.reportRadarEvent(yodaBaseWebView, sendPageLogParams.mRadarEvent);
      generateSuccessResult(yodaBaseWebView, namespace, functionName, callbackFunction);
    } else {
      List<String> removeStashedLog = sendPageLogParams.mRemoveStashedLog;
      // Removals run before the customData check, so a call with stashed ids but no event still
      // removes those ids and then fails with 125006.
      if (removeStashedLog != null && !removeStashedLog.isEmpty()) {
        for (String logId : sendPageLogParams.mRemoveStashedLog) {
          yodaBaseWebView.getLoadEventLogger().removeRadarWebEvent(logId);
        }
      }
      if (sendPageLogParams.mRadarEvent == null) {
        throw new YodaException(
                125006, String.format("The Input [%s] can NOT be null.", "customData"));
      }
      SendPageLogResult sendPageLogResult = new SendPageLogResult();
      // The id from addPendingRadarWebEvent is returned to the page under "logId";
      // removeStashedLog entries are handed to removeRadarWebEvent as the same kind of id.
      sendPageLogResult.mLogId = yodaBaseWebView.getLoadEventLogger().addPendingRadarWebEvent(sendPageLogParams.mRadarEvent);
      callBackFunction(yodaBaseWebView, sendPageLogResult, namespace, functionName, "", callbackFunction);
    }
  }

  /**
   * JSON shape of the call; an absent "sendImmediate" leaves the boolean false, which selects the
   * stash path.
   */
  public static class SendPageLogParams implements Serializable {
    public static final long serialVersionUID = -2373324818731950786L;

    @SerializedName("sendImmediate")
    public boolean sendImmediately;

    @SerializedName("removeStashedLog")
    public List<String> mRemoveStashedLog;

    @SerializedName("customData")
    public RadarEvent mRadarEvent;
  }

  /**
   * Result sent back to the page, adding "logId" to the base result fields.
   */
  public static class SendPageLogResult extends FunctionResultParams implements Serializable {
    public static final long serialVersionUID = 4161324274800032039L;

    @SerializedName("logId")
    public String mLogId;
  }

}
