/*
 * Supplies the host, HTTPS flag and request parameters used to build the passport API requester.
 */
package com.velbeno.passport.azeroth;

import com.velbeno.azeroth.passport.AzerothPassportParams;

public interface PassportAzerothInitConfig {
  String buildBaseUrl();
  AzerothPassportParams createAzerothConfigParams();
  boolean isUseHttps();
}
