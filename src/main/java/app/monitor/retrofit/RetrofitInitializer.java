/*
 * Builds the shared RetrofitManager with a new RetrofitConfigImpl.
 */
package app.monitor.retrofit;

import com.velbeno.retrofit.RetrofitManager;

public class RetrofitInitializer {

  public static void initRetrofit() {
    RetrofitManager.getInstance().init(new RetrofitConfigImpl());
  }
}
