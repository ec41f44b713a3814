/*
 * Mutable holder for analyzer results: flags, error code, pair count, bitrates and timings are
 * public fields set by callers, and serializeToMap turns them into a flat map for reporting. No
 * field is checked or derived here.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CAPEAnalyzeStats {
  public boolean open_cape_analyzer;  // 是否开启能力
  public boolean use_cape_analyzer;   // 是否使用能力
  public int error_code;              // 预测输出错误码
  public int pair_total_count;

  public long soft_enc_max_bitrate; // 软转编码码率
  public long soft_enc_est_bitrate; // 软转预计码率
  public long hard_enc_bitrate; 	// 目标硬转预计码率

  public long soft_enc_max_cal_bitrate; // 软转编码码率
  public long soft_enc_est_cal_bitrate; // 软转预计码率
  public long hard_enc_cal_bitrate;     // 目标硬转预计码率

  public long analyze_time;			 // 算力分析的耗时
  public long decode_time;			 // 算力分析中的解码耗时
  public long total_time;			 // 算力分析的总耗时

  /**
   * Builds a new HashMap on each call with one entry per field, keyed by the exact field name, so
   * all thirteen fields always appear. Primitives are boxed, so values read back as Boolean,
   * Integer or Long, and later field changes do not reach a map already returned.
   */
  public Map<String, Object> serializeToMap(){
    Map<String, Object> map = new HashMap<>();
    map.put("open_cape_analyzer", open_cape_analyzer);
    map.put("use_cape_analyzer", use_cape_analyzer);
    map.put("error_code", error_code);
    map.put("pair_total_count", pair_total_count);
    map.put("soft_enc_max_bitrate", soft_enc_max_bitrate);
    map.put("soft_enc_est_bitrate", soft_enc_est_bitrate);
    map.put("hard_enc_bitrate", hard_enc_bitrate);
    map.put("soft_enc_max_cal_bitrate", soft_enc_max_cal_bitrate);
    map.put("soft_enc_est_cal_bitrate", soft_enc_est_cal_bitrate);
    map.put("hard_enc_cal_bitrate", hard_enc_cal_bitrate);
    map.put("analyze_time", analyze_time);
    map.put("decode_time", decode_time);
    map.put("total_time", total_time);
    return map;
  }
}
