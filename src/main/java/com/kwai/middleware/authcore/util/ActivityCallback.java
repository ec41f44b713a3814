/*
 * Receives an activity's result code and data intent; failure paths pass 0 and null.
 */
package com.kwai.middleware.authcore.util;

import android.content.Intent;

public interface ActivityCallback {
  void onActivityResult(int resultCode, Intent data);
}
