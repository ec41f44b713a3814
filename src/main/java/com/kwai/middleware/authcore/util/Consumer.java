/*
 * Single-method callback that receives one value; AppUtil uses it to report thrown errors.
 */
package com.kwai.middleware.authcore.util;

public interface Consumer<T> {
  void accept(T value);
}
