/*
 * Holds the reporting data of one page view from creation to leaving, so that events can carry it.
 * The constructor copies name, identity, event id, params, details and types from an
 * AboutViewModel and takes a snapshot of five common parameters. update later refreshes params,
 * details and action type. onEnter and onLeave stamp the times behind the create cost, stay length
 * and state checks, with -1 meaning unset.
 */
package com.kwai.kanas.page;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.kwai.kanas.params.AboutViewModel;
import com.kwai.kanas.params.CommonParams;
import com.kwai.kanas.records.ActivityPageRecord;
import com.kwai.kanas.records.Element;

import java.util.UUID;

/**
 * 此类记录了 PageView 在整个生命周期（进入页面 -> 退出页面）中的上报信息，目的是用来在各种事件中及时携带以上的数据。
 */
@Keep
public class PageRecord {

  public final UUID uuid;

  public final String name;

  // 页面的唯一信息
  public final String identity;

  // 页面对应的 eventId
  public final String eventId;

  // 上一个页面
  public final PageRecord referPage;

  //页面详情
  public String mDetails;

  // 进入时间、创建时间和创建页面耗时，-1 表示尚未设置
  public long mEnterTime = -1;
  public long mCreatedTime = -1;
  public long mCreatePageCost = -1;

  // 离开时间，用于计算页面停留时长
  public long mLeaveTime = -1;

  public String mParams;
  public Element mElement;

  public ActivityPageRecord mActivityPageRecord;

  // 页面类型
  public int mPageType;
  public int mActionType;
  public CommonParams mCommonParams;

  public PageRecord(ActivityPageRecord activityPageRecord,
      AboutViewModel aboutViewModel,
      PageRecord referPage, Long createdTime) {
    this.name = aboutViewModel.getName();
    this.identity = aboutViewModel.getIdentity();
    this.eventId = aboutViewModel.getEventId();
    this.referPage = referPage;
    this.uuid = UUID.randomUUID();
    // A null createdTime falls back to elapsedRealtime, in milliseconds since boot, so onEnter
    // timestamps must use the same clock for the create cost to be meaningful.
    this.mCreatedTime = (createdTime != null ? createdTime : SystemClock.elapsedRealtime());
    this.mActivityPageRecord = activityPageRecord;
    this.mParams = aboutViewModel.getParams();
    this.mDetails = aboutViewModel.getDetails();
    this.mPageType = aboutViewModel.getPageType();
    this.mActionType = aboutViewModel.getActionType();

    // Builds a fresh CommonParams from just these five values of the view model's common params.
    CommonParams.Builder paramsBuilder = CommonParams.builder();
    paramsBuilder.setAppId(aboutViewModel.getCommonParams().getAppId());
    paramsBuilder.setAppVersion(aboutViewModel.getCommonParams().getAppVersion());
    paramsBuilder.setUserId(aboutViewModel.getCommonParams().getUserId());
    paramsBuilder.setDeviceId(aboutViewModel.getCommonParams().getDeviceId());
    paramsBuilder.setNetworkType(aboutViewModel.getCommonParams().getNetworkType());

    mCommonParams = paramsBuilder.build();
  }

  public void setElement(Element element) {
    this.mElement = element;
  }

  public String getParams() {
    return mParams;
  }

  /**
   * 更新 PageRecord 的 Params、Details 和 ActionType。
   * 如果本次传入的 Params 或 Details 为 null，则保留原值，不更新成 null。
   */
  public void update(AboutViewModel aboutViewModel) {
    if (aboutViewModel.getParams() != null) {
      this.mParams = aboutViewModel.getParams();
    }

    if (aboutViewModel.getDetails() != null) {
      this.mDetails = aboutViewModel.getDetails();
    }

    // Action type is always overwritten, unlike params and details.
    this.mActionType = aboutViewModel.getActionType();
  }

  public Element getElement() {
    return mElement;
  }

  /**
   * On the first enter the cost is still negative, so it becomes timestamp minus mCreatedTime; for
   * example, created at 1000 and entered at 1300 gives 300. On later enters the cost is kept and
   * mLeaveTime is reset to -1, so the page no longer reads as left.
   */
  public void onEnter(long timestamp) {
    mEnterTime = timestamp;
    if (mCreatePageCost < 0) {
      mCreatePageCost = timestamp - mCreatedTime;
    } else {
      //代表进入过,则之前的mLeaveTime就需要重置
      mLeaveTime = -1;
    }
  }

  /**
   * A stored timestamp of 0 or below still counts as not entered.
   */
  public boolean hasEnteredOnce() {
    // mEnterTime 未初始化为 -1 表示已经进入该页面
    return mEnterTime > 0;
  }

  public void onLeave(long timestamp) {
    mLeaveTime = timestamp;
  }

  public long getCreatePageCost() {
    return mCreatePageCost;
  }

  /**
   * Enter 5000 and leave 8000 give 3000; before any leave the result is -1 minus the enter time,
   * and with neither time set it is 0.
   */
  public long getStayLength() {
    return mLeaveTime - mEnterTime;
  }

  public CommonParams getCommonParams() {
    return mCommonParams;
  }

  public String getDetails() {
    return mDetails;
  }

  /**
   * Re-entering after a leave makes this false again, because onEnter resets mLeaveTime to -1.
   */
  public boolean isLeaved() {
    return mLeaveTime > mEnterTime;
  }

  public int getPageType() {
    return mPageType;
  }

  public int getActionType() {
    return mActionType;
  }

  public boolean hasEnteredOrResumed() {
    // mEnterTime 初始值为 -1，如果大于 0，表示已经 entered；
    // mLeaveTime 初始值为 -1，如果小于 0，表示尚未 leaved；
    return mEnterTime > 0 && mLeaveTime < 0;
  }

  @Override
  public String toString() {
    // Prints referPage through its own toString, so the whole chain of earlier pages is included.
    return "PageRecord{"
        + "uuid=" + uuid + ", "
        + "name='" + name + "', "
        + "identity='" + identity + "', "
        + "referPage=" + referPage + ", "
        + "mDetails='" + mDetails + "', "
        + "mEnterTime=" + mEnterTime + ", "
        + "mCreatedTime=" + mCreatedTime + ", "
        + "mCreatePageCost=" + mCreatePageCost + ", "
        + "mLeaveTime=" + mLeaveTime + ", stayLength : " + getStayLength() + ", "

        + "mParams='" + mParams + "', "
        + "mElement=" + mElement + ", "

        + "mPageType=" + mPageType + ", "
        + "mActionType=" + mActionType + ", "
        + "mCommonParams=" + mCommonParams
        + "}";
  }
}
