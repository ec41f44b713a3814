/*
 * AndroidX counterpart of the result-relaying fragment, used for FragmentActivity hosts. setParams
 * must come first. execute adds the fragment, onAttach starts pendingIntent for result, and
 * onActivityResult removes the fragment and forwards resultCode and data. Unlike the platform
 * version, every failure in onAttach also removes the fragment before it reports 0 and null.
 */
package com.kwai.middleware.authcore.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.middleware.authcore.common.CommonConstants;

public class SupportCallbackFragment extends Fragment {
  public ActivityCallback callback;
  public Intent pendingIntent;

  public void setParams(
      @NonNull Intent pendingIntent, ActivityCallback activityCallback) {
    this.pendingIntent = pendingIntent;
    this.callback = activityCallback;
  }

  public void execute(FragmentActivity activity) {
    try {
      FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
      beginTransaction.add(this, "callback");
      beginTransaction.commitAllowingStateLoss();
    } catch (Exception e) {
      if (callback != null) {
        callback.onActivityResult(0, null);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Without an intent nothing can be started, so the fragment detaches itself and reports 0
    // instead of waiting for a result that never comes.
    if (pendingIntent == null) {
      remove();
      if (callback != null) {
        callback.onActivityResult(0, null);
      }
      return;
    }
    try {
      startActivityForResult(pendingIntent, CommonConstants.CODE_START_ACTIVIYT_REQUESTCODE);
    } catch (Exception e) {
      remove();
      if (callback != null) {
        callback.onActivityResult(0, null);
      }
    }
  }

  /**
   * Errors while removing are swallowed, so cleanup never stops the callback from firing.
   */
  private void remove() {
    try {
      FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
      beginTransaction.remove(this);
      beginTransaction.commitAllowingStateLoss();
    } catch (Exception e) {
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Removal comes first, so the fragment leaves the host even if the callback throws.
    remove();
    if (callback != null) {
      callback.onActivityResult(resultCode, data);
    }
  }
}
