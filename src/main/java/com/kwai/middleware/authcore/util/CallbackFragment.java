/*
 * Headless platform Fragment that launches an intent for result and relays the outcome to an
 * ActivityCallback. Callers must call setParams before execute. execute adds the fragment,
 * onAttach then starts pendingIntent, and onActivityResult removes the fragment before it passes
 * resultCode and data on.
 */
package com.kwai.middleware.authcore.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.kwai.middleware.authcore.common.CommonConstants;

public class CallbackFragment extends Fragment {
  public ActivityCallback callback;
  public Intent pendingIntent;

  public void setParams(Intent intent, ActivityCallback activityCallback) {
    this.pendingIntent = intent;
    this.callback = activityCallback;
  }

  public void execute(Activity activity) {
    try {
      // The fragment is added without a view under the tag "callback"; commitAllowingStateLoss
      // lets this run even after the activity has saved its state.
      activity.getFragmentManager().beginTransaction().add(this, "callback").commitAllowingStateLoss();
    } catch (Exception e) {
      if (callback != null) {
        callback.onActivityResult(0, null);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      startActivityForResult(pendingIntent, CommonConstants.CODE_START_ACTIVIYT_REQUESTCODE);
    } catch (Exception e) {
      if (callback != null) {
        // A failed start reports resultCode 0 with null data, the same as a failed execute.
        callback.onActivityResult(0, null);
      }
    }
  }

  private void dismiss() {
    try {
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    } catch (Exception e) {
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    dismiss();
    if (callback != null) {
      callback.onActivityResult(resultCode, data);
    }
  }
}
