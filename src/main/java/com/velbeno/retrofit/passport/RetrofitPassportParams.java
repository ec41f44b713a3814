/*
 * Extends the base request params so that cookie processing also lets the passport manager add to
 * the map for the service ID the supplier returns at that moment.
 */
package com.velbeno.retrofit.passport;

import androidx.annotation.NonNull;

import com.velbeno.passport.PassportManager;
import com.velbeno.retrofit.RetrofitParams;
import com.velbeno.utility.function.Supplier;

import java.util.Map;

public class RetrofitPassportParams extends RetrofitParams {
  public Supplier<String> mPassportServiceID;

  public RetrofitPassportParams(Supplier<String> passportServiceID) {
    mPassportServiceID = passportServiceID;
  }

  @Override
  public void processCookieMap(@NonNull Map<String, String> map) {
    // Base processing runs first, so the passport manager sees the map after the base has filled
    // it.
    super.processCookieMap(map);
    PassportManager.getInstance().processCookieMap(mPassportServiceID.get(), map);
  }
}
