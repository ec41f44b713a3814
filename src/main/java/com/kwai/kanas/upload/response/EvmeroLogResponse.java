/*
 * Log upload reply that extends LogResponse with a heartbeat switch and a debug logger connection
 * flag, both mapped from JSON by their Gson names.
 */
package com.kwai.kanas.upload.response;

import androidx.annotation.Keep;

import com.kuaishou.android.vader.config.LogPolicy;
import com.kuaishou.android.vader.config.LogResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 数据上报策略的配置项
 */
@Keep
public class EvmeroLogResponse extends LogResponse implements Serializable {
  public static final long serialVersionUID = -1746290249409750361L;

  /**
   * Boxed Boolean, so null can mean not set, apart from true and false.
   */
  @SerializedName("enableHeartBeat")
  public Boolean mEnableHeartBeat = null;

  // 调试日志是否已经连通，true 为已连通
  @SerializedName("connected")
  public boolean mDebugLoggerConfigEnable = false;

  public EvmeroLogResponse(long lastLogId, LogPolicy logPolicy) {
    super(lastLogId, logPolicy);
  }
}
