package com.kwai.middleware.authcore.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class AppUtil {

  /**
   * Same as the five-argument overload, with no launch options.
   */
  public static void startActivityCallback(
      Context context,
      @NonNull Intent intent,
      ActivityCallback activityCallback,
      Consumer<? super Throwable> consumer) {
    startActivityCallback(context, intent, null, activityCallback, consumer);
  }

  /**
   * Starts intent and routes its result to activityCallback through a headless fragment. Anything
   * thrown goes to consumer, or is dropped when consumer is null.
   */
  public static void startActivityCallback(
      Context context,
      @NonNull final Intent intent,
      Bundle bs,
      ActivityCallback activityCallback,
      Consumer<? super Throwable> consumer) {
    try {
      // FragmentActivity is checked first because it is also an Activity and needs the AndroidX
      // fragment.
      if (context instanceof FragmentActivity) {
        SupportCallbackFragment fragment = new SupportCallbackFragment();
        fragment.setParams(intent, activityCallback);
        fragment.execute((FragmentActivity) context);
      } else if (context instanceof Activity) {
        CallbackFragment fragment = new CallbackFragment();
        fragment.setParams(intent, activityCallback);
        fragment.execute((Activity) context);
      } else {
        // No activity to receive a result: start in a new task and report immediately
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          ContextCompat.startActivity(context, intent, bs);
        } finally {
          // The started activity's real result is never delivered on this path; a failed start
          // reports 0 as well, before the error goes to consumer.
          activityCallback.onActivityResult(0, null);
        }
      }
    } catch (Throwable th) {
      if (consumer != null) {
        consumer.accept(th);
      }
    }
  }
}
