/*
 * Exposes the fields inherited from RelationRequest through plain getters and gives each request a
 * Long key, so pagers and other code that work on Unique<Long> items can handle relation requests.
 */
package com.kwai.middleware.artorias.model;

import androidx.annotation.NonNull;

import com.kwai.middleware.artorias.internal.Unique;
import com.kwai.middleware.ztrelation.model.RelationRequest;
import com.kwai.middleware.ztrelation.model.UserBasicProfile;

/**
 * 业务友好改造后的RelationRequest
 *
 */
public class KmaRelationRequest extends RelationRequest implements Unique<Long> {

  public static final long serialVersionUID = 3319605613978374033L;

  public long getCreateTime() {
    return mCreateTime;
  }

  public int getFindWay() {
    return mFindWay;
  }

  public String getFindWayExtra() {
    return mFindWayExtra;
  }

  public String getLeaveMessage() {
    return mLeaveMessage;
  }

  public UserBasicProfile getProfile() {
    return mProfile;
  }

  public long getRequestId() {
    return mRequestId;
  }

  public int getStatus() {
    return mStatus;
  }

  public long getTargetId() {
    return mTargetId;
  }

  public long getUpdateTime() {
    return mUpdateTime;
  }

  @NonNull
  @Override
  public Long getUniqueKey() {
    // The key is the target id, not the request id, so two requests aimed at the same target share
    // one key.
    return mTargetId;
  }
}
