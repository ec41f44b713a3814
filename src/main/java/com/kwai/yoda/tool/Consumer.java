/*
 * Callback taking one value; accept declares no checked exceptions.
 */
package com.kwai.yoda.tool;

public interface Consumer<T> {

  void accept(T t);
}
