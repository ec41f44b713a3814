/*
 * Records the upload decision outcome: whether it was enabled and used, its error code, source
 * size and duration, size, time, segment duration and error code for hardware and software
 * encodes, and the chosen encode type. serializeToMap exports it for reporting.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class UploadDecisionStats {
  public boolean open_upload_decision;
  public boolean use_upload_decision;

  public int decision_error_code;

  public double origin_file_size; // 原文件大小

  public double duration;

  public double hw_total_size;    // 硬转编码后大小
  public double hw_encode_time;   // 硬转编码时长
  public double hw_segment_duration;

  public double sw_total_size;    // 软转编码后大小
  public double sw_encode_time;   // 软转编码时长
  public double sw_segment_duration;

  public int sw_error_code;
  public int hw_error_code;

  public boolean skip_transcode_support;
  public int chosen_encode_type;

  /**
   * Puts all fifteen fields into a new HashMap keyed by field name, boxing numbers to Integer or
   * Double and flags to Boolean. HashMap does not keep the put order, so readers must look entries
   * up by key.
   */
  public Map<String, Object> serializeToMap(){
    Map<String, Object> map = new HashMap<>();
    map.put("open_upload_decision", open_upload_decision);
    map.put("decision_error_code", decision_error_code);
    map.put("duration", duration);
    map.put("hw_total_size", hw_total_size);
    map.put("hw_encode_time", hw_encode_time);
    map.put("hw_segment_duration", hw_segment_duration);
    map.put("sw_total_size", sw_total_size);
    map.put("sw_encode_time", sw_encode_time);
    map.put("sw_segment_duration", sw_segment_duration);
    map.put("sw_error_code", sw_error_code);
    map.put("hw_error_code", hw_error_code);
    map.put("skip_transcode_support", skip_transcode_support);
    map.put("origin_file_size", origin_file_size);
    map.put("use_upload_decision", use_upload_decision);
    map.put("chosen_encode_type", chosen_encode_type);
    return map;
  }

}
