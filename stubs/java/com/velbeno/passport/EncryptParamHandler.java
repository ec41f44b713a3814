// Stand-in for the passport SDK's parameter encryption. The local server takes plain values, so nothing is changed.
package com.velbeno.passport;

public class EncryptParamHandler {
    public static String encryptWithFix(String value) {
        return value;
    }
}
