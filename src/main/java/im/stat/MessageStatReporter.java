/*
 * Builds and logs custom stat events for IM message sends over the TCP link. Most paths start from
 * LogProvider's common params, add the command name, a JSON "extra" holding the message type, then
 * either a time cost or error fields. The finished map goes to an Async task, keyed by a success
 * or failure event key. The list-based entry points report only the first message of a batch.
 * reportMessageSendFailed uses a different path: it builds a CustomStatEvent with the configured
 * sample ratio and logs it on the calling thread.
 */
package im.stat;

import android.os.SystemClock;

import common.annotation.NonNull;

import com.kwai.chat.components.mylogger.MyLog;
import com.kwai.chat.sdk.logreport.config.LogConstants;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.chat.sdk.logreport.utils.LogProvider;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.async.Async;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.utils.TextUtils;

import im.upload.UploadKwaiMsg;
import im.upload.config.SampleConfig;
import im.upload.util.CollectionUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageStatReporter {

    public static void reportTcpSendFailed(final String eventName, final Map<String, Object> extraParams) {
        // The map is captured by the lambda and serialized when the Async task runs, not at call
        // time, so later changes to it may appear in the event.
        Async.submit(() -> Azeroth.get().getLogger().addCustomStatEvent("pigeon", eventName, LogConstants.LogEventKey.IMSDK_TCPLINK_MESSAGESEND_FAILED.getEventKey(), GsonUtil.toJson(extraParams)));
    }

    public static void reportTcpSendSucceeded(final String eventName, final Map<String, Object> extraParams) {
        Async.submit(() -> Azeroth.get().getLogger().addCustomStatEvent("pigeon", eventName, LogConstants.LogEventKey.IMSDK_TCPLINK_MESSAGESEND_SUCCESS.getEventKey(), GsonUtil.toJson(extraParams)));
    }

    public static Map<String, Object> buildCommonParams(String commandName) {
        Map<String, Object> extraParams = LogProvider.getCommonParams();
        extraParams.put("command", commandName);
        return extraParams;
    }

    public static void reportTcpSendSucceededWithCost(String eventName, String commandName, int messageType, long costStartTime) {
        Map<String, Object> params = buildCommonParams(commandName);
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("messageType", messageType);
        // The message type is nested as a JSON string under "extra", not stored as a top-level
        // key.
        params.put("extra", GsonUtil.toJson(extraParams));
        addCostTime(params, costStartTime);
        reportTcpSendSucceeded(eventName, params);
    }

    public static void addCostTime(Map<String, Object> extraParams, long costStartTime) {
        // If CollectionUtils2 treats the map as empty, only a debug line is logged and the event
        // carries no timeCost.
        if (!CollectionUtils2.isEmpty(extraParams)) {
            // The start time must also come from elapsedRealtime, the milliseconds since boot; for
            // example, a start of 1000 and a current value of 1250 give a timeCost of 250.
            extraParams.put("timeCost", SystemClock.elapsedRealtime() - costStartTime);
        } else {
            MyLog.d("extraParams is null when addCostTime");
        }
    }

    public static void addErrorInfo(Map<String, Object> extraParams, int errorCode, String errorMsg) {
        if (!CollectionUtils2.isEmpty(extraParams)) {
            // The error code and message sit at the top level, next to command and extra.
            extraParams.put("errorCode", errorCode);
            extraParams.put("errorMsg", errorMsg);
        } else {
            MyLog.d("extraParams is null when addErrorInfo");
        }
    }

    public static void reportTcpSendFailureByType(String eventName, String commandName, int messageType, int errorCode, String errorMsg) {
        Map<String, Object> params = buildCommonParams(commandName);
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("messageType", messageType);
        params.put("extra", GsonUtil.toJson(extraParams));
        addErrorInfo(params, errorCode, errorMsg);
        reportTcpSendFailed(eventName, params);
    }

    public static String buildEventName(int messageType, String suffix) {
        // Example: type 4 with ".Send" gives "IMSDK.GroupMessage.Send". Any type other than 0, 4
        // or 5 adds nothing, so type 1 gives "IMSDK.Send".
        StringBuilder sb = new StringBuilder("IMSDK");
        switch (messageType) {
            case 0:
                sb.append(".Message");
                break;
            case 4:
                sb.append(".GroupMessage");
                break;
            case 5:
                sb.append(".ChannelMessage");
                break;
        }
        return sb.append(suffix).toString();
    }

    public static String buildSendEventName(KwaiMsg kwaiMsg) {
        // Upload messages get the ".UploadSend" suffix. The result serves as the command name, for
        // example "IMSDK.Message.Send" for target type 0.
        if (kwaiMsg instanceof UploadKwaiMsg) {
            return buildEventName(kwaiMsg.getTargetType(), ".UploadSend");
        } else {
            return buildEventName(kwaiMsg.getTargetType(), ".Send");
        }
    }

    public static void reportTcpSendFailure(String eventName, String commandName, int messageType, int errorCode, String errorMsg) {
        Map<String, Object> params = buildCommonParams(commandName);
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("messageType", messageType);
        params.put("extra", GsonUtil.toJson(extraParams));
        addErrorInfo(params, errorCode, errorMsg);
        reportTcpSendFailed(eventName, params);
    }

    public static void reportSendSucceededWithCost(String eventName, List<KwaiMsg> msgList, long costStartTime) {
        // A null or empty list, or a null first element, means nothing is reported; otherwise the
        // whole batch produces one event for the first message.
        if (!CollectionUtils2.isEmpty(msgList) && msgList.get(0) != null) {
            KwaiMsg firstMsg = msgList.get(0);
            String commandName = buildSendEventName(firstMsg);
            // The command name comes from the target type, but the messageType field comes from
            // getMsgType.
            MessageStatReporter.reportTcpSendSucceededWithCost(eventName, commandName, firstMsg.getMsgType(), costStartTime);
        }
    }

    public static void reportSendFailed(String eventName, List<KwaiMsg> msgList, int errorCode, String errorMsg) {
        if (!CollectionUtils2.isEmpty(msgList) && msgList.get(0) != null) {
            KwaiMsg firstMsg = msgList.get(0);
            String commandName = buildSendEventName(firstMsg);
            MessageStatReporter.reportTcpSendFailure(eventName, commandName, firstMsg.getMsgType(), errorCode, errorMsg);
        }
    }

    public static void reportTcpSendSucceededByCost(final String eventName, final String commandName, final int messageType,
                                                    final long sendStartTime) {
        // Builds the same map as reportTcpSendSucceededWithCost: common params, command, extra and
        // timeCost.
        Map<String, Object> params = buildCommonParams(commandName);
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("messageType", messageType);
        params.put("extra", GsonUtil.toJson(extraParams));
        addCostTime(params, sendStartTime);
        reportTcpSendSucceeded(eventName, params);
    }

    public static void reportMessageSendFailed(final String eventName, final KwaiMsg msg, final int errorCode, final String errorMsg) {
        String commandName = "Message.Send";
        if (msg != null) {
            // A null message and any target type other than 4 or 5 keep the default
            // "Message.Send".
            switch (msg.getTargetType()) {
                case 4:
                    commandName = "Message.Group.Send";
                    break;
                case 5:
                    commandName = "Message.Channel.Send";
                    break;
            }
        }
        sendCustomStatEvent(eventName, LogConstants.LogEventKey.IMSDK_MESSAGESEND_FAILED.getEventKey(), commandName, errorCode, errorMsg);
    }

    public static void sendCustomStatEvent(String subBiz, @NonNull String key, String commandName, int errorCode, String errorMsg) {
        // Unlike the TCP reporters, this logs on the calling thread, and the error fields are
        // placed directly beside the command with no "extra" entry.
        Map<String, Object> params = LogProvider.getCommonParams();
        params.put("command", commandName);
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);

        // A null subBiz becomes an empty string, and the sample ratio is read from SampleConfig on
        // every call.
        CustomStatEvent event = CustomStatEvent.builder()
                .commonParams(CommonParams.builder()
                        .sdkName("imsdk")
                        .subBiz(TextUtils.emptyIfNull(subBiz))
                        .sampleRatio(SampleConfig.getInstance().getSampleRatio())
                        .build())
                .key(key)
                .value(GsonUtil.toJson(params))
                .build();
        Azeroth.get().getLogger().addCustomStatEvent(event);
    }

}
