/*
 * Holds network tuning settings whose JSON keys are given by Gson annotations, with defaults set
 * in the constructor, and turns them into a JSON string with snake_case keys. getAegonConfigJson
 * copies each scalar field across. It then passes the hint strings through convertQuicHintModel
 * and parseHintModel, giving each hint a small array of host, port, QUIC port and an optional
 * version. A JSONException yields an empty string instead of being thrown.
 */
package com.kwai.video.ksvodplayerkit.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AegonConfig {
      @SerializedName("enableQuic")
      public boolean mEnableQuic;
      @SerializedName("quicIdleTimeoutSec")
      public int mQuicIdleTimeoutSec;
      @SerializedName("preconnectNumStreams")
      public int mPreconnectNumStreams;
      @SerializedName("preconnectNonAltsvc")
      public boolean mPreconnectNonAltsvc;
      @SerializedName("altsvcBrokenTimeBase")
      public int mAltsvcBrokenTimeBase;
      @SerializedName("altsvcBrokenTimeMax")
      public int mAltsvcBrokenTimeMax;
      @SerializedName("quicHints")
      public List<String> mQuicHints;
      @SerializedName("enableAegon")
      public boolean mEnableAegon;
      @SerializedName("quicUseBbr")
      public boolean mQuicUseBbr;

      /**
       * One parsed hint; mQuicVersion stays null unless the hint has four colon-separated parts.
       */
      private static class QuicHintModel {
          public String mHost;
          public int mPort;
          public int mQuicPort;
          public String mQuicVersion;
      }

      /**
       * mQuicHints is not set here and starts as null, which still serializes as an empty
       * quic_hints array.
       */
      public AegonConfig() {
        this.mEnableQuic = true;
        this.mQuicIdleTimeoutSec = 30;
        this.mPreconnectNumStreams = 3;
        this.mPreconnectNonAltsvc = true;
        this.mAltsvcBrokenTimeBase = 300;
        this.mAltsvcBrokenTimeMax = 86400;
        this.mEnableAegon = true;
        this.mQuicUseBbr = true;
      }

      /**
       * Returns an empty list for null or empty input, else one model per hint in input order,
       * keeping duplicates.
       */
      private List<QuicHintModel> convertQuicHintModel(List<String> quicHints) {
            List<QuicHintModel> model = new ArrayList<>();
            if (quicHints != null && !quicHints.isEmpty()) {
                for (String quicHint : quicHints) {
                    model.add(parseHintModel(quicHint));
                }
            }
            return model;
      }

      /**
       * Parses "host:port", "host:port:quicPort" or "host:port:quicPort:quicVersion";
       * anything else falls back to the whole string as host with ports 80 and 443.
       */
      public static QuicHintModel parseHintModel(String hint) {
            QuicHintModel model = new QuicHintModel();
            try {
                // String.split drops trailing empty parts, so "a.com:" yields one part and falls
                // through to the default below with host "a.com:". For example, "a.com:443" gives
                // two parts, so port and QUIC port are both 443. Five or more parts also fall
                // through.
                if (hint.contains(":")) {
                    String[] temps = hint.split(":");
                    if (temps.length == 2) {
                        model.mHost = temps[0];
                        model.mPort = Integer.parseInt(temps[1]);
                        model.mQuicPort = Integer.parseInt(temps[1]);
                        return model;
                    } else if (temps.length == 3) {
                        model.mHost = temps[0];
                        model.mPort = Integer.parseInt(temps[1]);
                        model.mQuicPort = Integer.parseInt(temps[2]);
                        return model;
                    } else if (temps.length == 4) {
                        model.mHost = temps[0];
                        model.mPort = Integer.parseInt(temps[1]);
                        model.mQuicPort = Integer.parseInt(temps[2]);
                        model.mQuicVersion = temps[3];
                        return model;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The default overwrites host and both ports, so values set before a failed parse are
            // replaced. In the four-part case the version is assigned only after both parses
            // succeed.
            model.mHost = hint;
            model.mPort = 80;
            model.mQuicPort = 443;
            return model;
      }

      public String getAegonConfigJson() {
        String configJson = "";
        JSONObject configJsonObject = new JSONObject();
        try {
            configJsonObject.put("enable_quic", this.mEnableQuic);
            configJsonObject.put("quic_idle_timeout_sec", this.mQuicIdleTimeoutSec);
            configJsonObject.put("preconnect_num_streams", this.mPreconnectNumStreams);
            configJsonObject.put("preconnect_non_altsvc", this.mPreconnectNonAltsvc);
            configJsonObject.put("altsvc_broken_time_base", this.mAltsvcBrokenTimeBase);
            configJsonObject.put("altsvc_broken_time_max", this.mAltsvcBrokenTimeMax);
            configJsonObject.put("quic_use_bbr", this.mQuicUseBbr);
            JSONArray jsonArray = new JSONArray();
            // Both branches produce an empty quic_hints array when there are no hints. Only the
            // else branch goes through the parsing path.
            if (this.mQuicHints == null || this.mQuicHints.isEmpty()) {
                configJsonObject.put("quic_hints", new JSONArray());
            } else {
                for (QuicHintModel model : convertQuicHintModel(this.mQuicHints)) {
                    JSONArray tempArray = new JSONArray();
                    tempArray.put(model.mHost);
                    tempArray.put(model.mPort);
                    tempArray.put(model.mQuicPort);
                    // A null or empty version is omitted, so the entry holds exactly three
                    // elements: host, port and QUIC port.
                    if (!TextUtils.isEmpty(model.mQuicVersion)) {
                        tempArray.put(model.mQuicVersion);
                    }
                    jsonArray.put(tempArray);
                }
                configJsonObject.put("quic_hints", jsonArray);
            }
            return configJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get an empty string rather than an exception when building the JSON fails.
            return configJson;
        }
    }
}
