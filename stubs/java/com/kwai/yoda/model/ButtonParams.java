// Stand-in for the web-view SDK's title bar button/title parameters sent by a page.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ButtonParams implements Serializable {
    @SerializedName("title")
    public String mTitle;
    @SerializedName("textColor")
    public String mTextColor;
    @SerializedName("position")
    public String mPosition;

    /** Where a title bar item goes; the centre is the page title (the title view of the app's web page layout). */
    public enum PositionId {
        LEFT(com.zensarel.hlg.R.id.back),
        CENTER(com.zensarel.hlg.R.id.title);

        public final int mPositionId;

        PositionId(int id) {
            mPositionId = id;
        }
    }
}
