// Stand-in for the SDK's native request signer: a hex SHA-256 of the given bytes.
package com.velbeno.gifshow.util;

import android.content.Context;

import java.security.MessageDigest;

public class CPU {
    public static String getClock(Context context, byte[] data, int sdk) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
