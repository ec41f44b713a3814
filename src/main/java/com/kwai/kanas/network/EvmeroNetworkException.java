/*
 * Exception subtype that passes its cause, OkHttp request, error code and action straight to
 * AzerothApiException.
 */
package com.kwai.kanas.network;

import com.kwai.middleware.azeroth.network.AzerothApiException;

import okhttp3.Request;

public class EvmeroNetworkException extends AzerothApiException {

  public EvmeroNetworkException(Exception e, Request request, int errorCode, String errorAction) {
    super(e, request, errorCode, errorAction);
  }
}
