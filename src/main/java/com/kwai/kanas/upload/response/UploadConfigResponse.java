package com.kwai.kanas.upload.response;

import com.kuaishou.android.vader.config.LogControlConfig;

import e.m.e.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * 数据上报策略的配置项
 */
public class UploadConfigResponse implements Serializable {
  /**
   * 心跳包是否开启
   */
  @c_2("enableHeartBeat")
  public Boolean enableHeartBeat = null;
  @c_2("logControlConfig")
  public LogControlConfig logControlConfig;

  @c_2("appUsageSnapshotInterval")
  public long appUsageSnapshotInterval;

  /**
   * The serialized key marks this value as milliseconds.
   */
  @c_2("appUsageReportIntervalMs")
  public long appUsageReportInterval;

  @c_2("useHttps")
  public boolean useHttps = true;

  /**
   * 下次请求的时间间隔
   */
  @c_2("nextRequestPeriodInMs")
  public Long nextRequestPeriod = null;

  /**
   * Null when the key is absent.
   */
  @c_2("hostList")
  public List<String> hostList;
}
