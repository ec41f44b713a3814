/*
 * Pairs a key with one dimension object and one value object, both typed Object, so Gson writes
 * whatever runtime type is stored.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadarData implements Serializable {
    public static final long serialVersionUID = 3629171983130271160L;
    @SerializedName(value = "key")
    public String key;
    @SerializedName(value = "dimension")
    public Object dimension;
    @SerializedName(value = "value")
    public Object value;

    /**
     * Empty marker interfaces, visible only inside this package; the Object-typed fields do not
     * require them.
     */
    interface Value {

    }

    interface Dimension {

    }
}
