// Stand-in for the network SDK's retry-policy marker on a service method (no retry is done here).
package com.velbeno.retrofit.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExponentialAPIRetryPolicy {
}
