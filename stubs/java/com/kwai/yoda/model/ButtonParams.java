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
    @SerializedName("buttonId")
    public PositionId mButtonId;
    @SerializedName("image")
    public String mImage;
    @SerializedName("role")
    public String mRole;
    @SerializedName("pageAction")
    public String mPageAction;
    @SerializedName("viewType")
    public String mViewType;

    /** The title bar's icons by name. */
    public enum Icon {
        BACK("back");

        public final String mValue;

        Icon(String value) {
            mValue = value;
        }
    }

    /** Where a title bar item goes; the centre is the page title (the title view of the app's web page layout). */
    public enum PositionId {
        LEFT(com.zensarel.hlg.R.id.back, "left"),
        LEFT1(com.zensarel.hlg.R.id.back, "left1"),
        CENTER(com.zensarel.hlg.R.id.title, "center");

        public final int mPositionId;
        public final String mValue;

        PositionId(int id, String value) {
            mPositionId = id;
            mValue = value;
        }
    }
}
