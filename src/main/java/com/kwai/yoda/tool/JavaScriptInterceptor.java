/*
 * Hook that receives a JavaScript string and returns a boolean verdict.
 */
package com.kwai.yoda.tool;

public interface JavaScriptInterceptor {

    boolean intercept(String js);
}
