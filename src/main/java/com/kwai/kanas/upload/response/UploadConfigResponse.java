/*
 * Gson-mapped upload policy: heartbeat switch, log control config, app usage intervals, HTTPS
 * flag, next request period and host list.
 */
package com.kwai.kanas.upload.response;

import com.kuaishou.android.vader.config.LogControlConfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 数据上报策略的配置项
 */
public class UploadConfigResponse implements Serializable {
  /**
   * 心跳包是否开启
   */
  @SerializedName("enableHeartBeat")
  public Boolean enableHeartBeat = null;
  @SerializedName("logControlConfig")
  public LogControlConfig logControlConfig;

  @SerializedName("appUsageSnapshotInterval")
  public long appUsageSnapshotInterval;

  @SerializedName("appUsageReportIntervalMs")
  public long appUsageReportInterval;

  /**
   * Starts true; because Gson uses the implicit constructor, an absent key leaves HTTPS on.
   */
  @SerializedName("useHttps")
  public boolean useHttps = true;

  /**
   * 下次请求的时间间隔
   */
  @SerializedName("nextRequestPeriodInMs")
  public Long nextRequestPeriod = null;

  @SerializedName("hostList")
  public List<String> hostList;
}
