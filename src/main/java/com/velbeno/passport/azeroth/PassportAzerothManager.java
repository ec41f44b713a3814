/*
 * Builds one passport API requester on first use and caches it in a singleton held by a nested
 * holder class. init must run before getAzerothApiRequester, because the builder reads mInitConfig
 * for the host, HTTPS flag and request parameters. PassportManager's init config must also be set,
 * since its login service ID configures how LoginInfo responses are deserialized.
 */
package com.velbeno.passport.azeroth;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.AzerothApiRequester;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.LoginInfoDeserializer;
import com.velbeno.passport.PassportManager;

public class PassportAzerothManager {
  public AzerothApiRequester mAzerothApiRequester;
  public PassportAzerothInitConfig mInitConfig;

  public static PassportAzerothManager getInstance(){
    return PassportApiRetrofitManagerHolder.sInstance;
  }

  private PassportAzerothManager(){

  }

  /**
   * The JVM creates the instance when this holder class is first loaded, which happens on the
   * first getInstance call.
   */
  private static class PassportApiRetrofitManagerHolder {
    public static PassportAzerothManager sInstance = new PassportAzerothManager();
  }

  public AzerothApiRequester getAzerothApiRequester(){
    // Built only once: a later init with a different config does not rebuild it, so the first
    // config stays in use.
    if(mAzerothApiRequester == null){
      AzerothApiRequester.Builder builder = Azeroth.get().newApiRequesterBuilder("passport-azeroth")
            .setAzerothApiParams(mInitConfig.createAzerothConfigParams())
            .specialHost(mInitConfig.buildBaseUrl())
            .setUseHttps(mInitConfig.isUseHttps())
            .ignoreUrlPathVerify();

      // Registers the login info deserializer on this requester's Gson.
      builder.getGsonBuilder().registerTypeAdapter(LoginInfo.class, new LoginInfoDeserializer(PassportManager.getInstance().getInitConfig().getLoginServiceID()));
      mAzerothApiRequester = builder.build();
    }
    return mAzerothApiRequester;
  }

  public void init(PassportAzerothInitConfig config){
    mInitConfig = config;
    PassportAzerothApiServiceImpl.register();
  }
}
