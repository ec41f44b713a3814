/*
 * Computes request and token signatures for the passport layer. The passport manager builds the
 * request signature from the HTTP method, encoded path, headers and params, and it is returned as
 * the value of a __clientSign pair. Token signing is delegated to TokenSigner.
 */
package com.velbeno.retrofit.passport;

import android.util.Pair;

import com.velbeno.passport.PassportManager;
import com.velbeno.retrofit.RetrofitConfig;

import app.security.signature.TokenSigner;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Request;

public class RetrofitPassportSignature implements RetrofitConfig.Signature {
  @Override
  public Pair<String, String> computeSignature(
      Request request, Map<String, String> headerMap, Map<String, String> paramMap) {
    String method = request.method();
    String url = request.url().encodedPath();
    String sign = PassportManager.getInstance().createSignature(
        PassportManager.getInstance().getUserServiceID(), method, url, headerMap, paramMap);
    // The string goes to bytes in the platform charset and back as UTF-8; on Android the default
    // is UTF-8, so the text is unchanged.
    return new Pair<>("__clientSign", new String(sign.getBytes(), Charset.forName("UTF-8")));
  }

  @Override
  public Pair<String, String> computeTokenSignature(String accessToken, String case1) {
    return TokenSigner.sign(this, accessToken, case1);
  }
}
