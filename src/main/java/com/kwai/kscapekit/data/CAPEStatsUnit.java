/*
 * Pairs the analyzer stats and upload decision stats of one run, with plain getters and setters,
 * and nests both serialized maps under one map.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CAPEStatsUnit {

  public UploadDecisionStats uploadDecisionStats;
  public CAPEAnalyzeStats capeAnalyzeStats;

  public CAPEAnalyzeStats getCAPEAnalyzeStats(){
    return capeAnalyzeStats;
  }

  public UploadDecisionStats getUploadDecisionStats(){
    return uploadDecisionStats;
  }

  /**
   * An unset part is stored as the string "null", not a null value, so a reader must expect either
   * a nested map or that string under each of the two keys.
   */
  public Map<String, Object> serializeToMap(){
    Map<String, Object> map = new HashMap<>();
    map.put("capeAnalyzeStats", capeAnalyzeStats != null ? capeAnalyzeStats.serializeToMap() : "null");
    map.put("uploadDecisionStats", uploadDecisionStats != null ? uploadDecisionStats.serializeToMap() : "null");
    return map;
  }

  public void setCapeAnalyzeStats(CAPEAnalyzeStats capeAnalyzeStats) {
    this.capeAnalyzeStats = capeAnalyzeStats;
  }

  public void setUploadDecisionStats(UploadDecisionStats uploadDecisionStats) {
    this.uploadDecisionStats = uploadDecisionStats;
  }
}
