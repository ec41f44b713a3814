// Stand-in for the Azeroth middleware's phone-identity helpers: apps cannot read device IMEIs, so none are given.
package com.kwai.middleware.azeroth.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtils {
    public static String getImei(Context context) {
        return "";
    }

    public static List<String> getDeviceIds(Context context) {
        return new ArrayList<>();
    }
}
