// Stand-in for the Azeroth SDK's environment name annotation ("online", "staging", "test"...).
package com.kwai.middleware.azeroth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Env {
}
