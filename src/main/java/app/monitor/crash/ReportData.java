/*
 * Wraps a JSONObject that report fields are written into; put prints and swallows JSON errors, and
 * toString yields the JSON text.
 */
package app.monitor.crash;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportData {
    public JSONObject json = new JSONObject();

    public void putStringIfShort(String key, String value) {
        // Skips null, empty and over-100-character values; e.g. a 101-character string is dropped
        // entirely, not truncated.
        if (!TextUtils.isEmpty(value) && value.length() <= 100) {
            put(key, value);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public final void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
