/*
 * Encrypts bytes through the security wrapper's atlasEncrypt; if that throws, it logs the error
 * and returns the input unchanged.
 */
package evmero.stat;

import com.kwai.middleware.azeroth.Azeroth2;
import com.middleware.security.MXSec;

public final class AtlasEncryptor {
  public static byte[] encrypt(byte[] src) {
    try {
      return MXSec.get().getWrapper().atlasEncrypt("evmero", "ATLAS_KEY_PLACEHOLDER", 0,
              src);
    } catch (final Exception e) {
      Azeroth2.INSTANCE.getDebugger().e("Evmero", "", e);
    }
    return src;
  }
}
