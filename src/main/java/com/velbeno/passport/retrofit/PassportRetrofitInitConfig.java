/*
 * Supplies the Retrofit config and the service interface class for the passport Retrofit client.
 */
package com.velbeno.passport.retrofit;

import com.velbeno.retrofit.passport.RetrofitPassportConfig;

public interface PassportRetrofitInitConfig {
  RetrofitPassportConfig getRetrofitConfig();

  Class<? extends PassportApiRetrofitService> getPassportApiRetrofitService();
}
