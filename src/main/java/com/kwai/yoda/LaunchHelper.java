/*
 * Applies a LaunchModel to Yoda web views. checkHybridPackage starts background downloads of the
 * offline packages the model names. initController pushes the model's slide, title, top bar,
 * background and bounce settings to a web view through the caller helpers, and initDefaultButton
 * installs a left back-or-close button.
 */
package com.kwai.yoda;

import android.graphics.Color;

import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.skywalker.ext.RxExtKt;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.PullDownTypeParams;
import com.kwai.yoda.offline.OfflinePackageHandler;
import com.kwai.yoda.offline.db.OfflinePackageItemDB;
import com.kwai.yoda.util.ColorUtil;
import com.kwai.yoda.util.YodaLogUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Set;

public class LaunchHelper {

  /**
   * Each early return leaves nothing started: no model, no offline package handler from Yoda, or
   * no hybrid ids.
   */
  public static void checkHybridPackage(LaunchModel launchModel) {
    if (launchModel == null) {
      return;
    }

    OfflinePackageHandler offlinePackageHandler = Yoda.get().getOfflinePackageHandler();
    if (offlinePackageHandler == null) {
      return;
    }

    Set<String> hyIdSet = launchModel.getHyIdSet();
    if (hyIdSet == null || hyIdSet.isEmpty()) {
      return;
    }

    // Lookups and downloads run on the Azeroth io scheduler after observeOn. An unknown hyId
    // becomes an empty Maybe because RxJava does not allow null items, and only packages whose
    // waitLazyLoad is true are downloaded. The first error ends the whole stream and is logged, so
    // later ids are skipped.
    RxExtKt.neverDispose(Observable.fromIterable(hyIdSet)
            .observeOn(AzerothSchedulers.io())
            .flatMapMaybe(hyId -> {
              OfflinePackageItemDB offlinePackageItemDB = offlinePackageHandler.getPackageInfo(hyId);
              return offlinePackageItemDB == null ? Maybe.empty() : Maybe.just(offlinePackageItemDB);
            })
            .filter(OfflinePackageItemDB::waitLazyLoad)
            .flatMap(offlinePackageHandler::downloadPackage)
            .subscribe(
              offlinePackageItemDB -> {
                YodaLogUtil.i(
                  String.format("Download %s result %s", offlinePackageItemDB.hyId, offlinePackageItemDB.status));
              }, YodaLogUtil::e));
  }

  public static void initController(YodaBaseWebView yodaBaseWebView) {
    if (yodaBaseWebView == null) {
      return;
    }

    LaunchModelInternal launchModel = yodaBaseWebView.getLaunchModel();
    if (launchModel == null) {
      return;
    }

    // 侧滑
    PageActionCallerKt.setSlideBehavior(yodaBaseWebView, launchModel.getSlideBackBehavior());

    ButtonParams buttonParams = new ButtonParams();
    buttonParams.mTitle = launchModel.getTitle();
    // The title color and the top bar fields below are set only when non-empty; otherwise the
    // params objects keep their own defaults.
    if (!TextUtils.isEmpty(launchModel.getTitleColor())) {
      buttonParams.mTextColor = launchModel.getTitleColor();
    }
    TitleBarCallerKt.setTitle(yodaBaseWebView, buttonParams);

    PageStyleParams pageStyleParams = new PageStyleParams();
    pageStyleParams.mPosition = launchModel.getTopBarPosition();
    if (!TextUtils.isEmpty(launchModel.getTopBarBgColor())) {
      pageStyleParams.mBackgroundColor = launchModel.getTopBarBgColor();
    }
    if (!TextUtils.isEmpty(launchModel.getTopBarBorderColor())) {
      pageStyleParams.mBorderBottomColor = launchModel.getTopBarBorderColor();
    }
    if (!TextUtils.isEmpty(launchModel.getStatusBarColorType())) {
      pageStyleParams.mStatusBarColorType = launchModel.getStatusBarColorType();
    }
    TitleBarCallerKt.setTopBarStyle(yodaBaseWebView, pageStyleParams);

    // A string that ColorUtil.matchColorString accepts is parsed as the background. Any other
    // non-empty string makes the view transparent, and an empty one leaves the current background
    // alone.
    if (ColorUtil.matchColorString(launchModel.getWebViewBgColor())) {
      yodaBaseWebView.setBackgroundColor(Color.parseColor(launchModel.getWebViewBgColor()));
    } else if (!TextUtils.isEmpty(launchModel.getWebViewBgColor())) {
      yodaBaseWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    PullDownTypeParams pullDownTypeParams = new PullDownTypeParams();
    pullDownTypeParams.mBehavior = launchModel.getBounceStyle();
    PageActionCallerKt.setPullDownBehavior(yodaBaseWebView, pullDownTypeParams);
  }

  /**
   * Unlike the other methods there is no null check, so the web view must be non-null. The button
   * is recorded in the runtime state under the LEFT1 position id and then added to the title bar.
   */
  public static void initDefaultButton(YodaBaseWebView yodaBaseWebView) {
    ButtonParams buttonParams = new ButtonParams();
    buttonParams.mButtonId = ButtonParams.PositionId.LEFT1;
    buttonParams.mImage = ButtonParams.Icon.BACK.mValue;
    buttonParams.mRole  = "left1_close";
    buttonParams.mPageAction = "backOrClose";
    buttonParams.mViewType = "imageView";

    yodaBaseWebView.getRunTimeState().addTitleButtonInfoMap(
      ButtonParams.PositionId.LEFT1.mValue, buttonParams);
    TitleBarCallerKt.addTitleButton(yodaBaseWebView, buttonParams);
  }
}
