/*
 * Serializable value holding one log line's text and its color; DebugTools publishes it and
 * LogInfoItemAdapter displays it.
 */
package com.kwai.yoda.tool;

import java.io.Serializable;

/**
 * 打印View中的ListItem展示的信息Item实体类
 */
public class LogInfoItem implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized items fail to deserialize.
     */
    public static final long serialVersionUID = -7086774248419905302L;

    /** 消息内容 */
    public String mInfo;

    /** 消息颜色 */
    public int mTextColor;

    public LogInfoItem(String info, int color) {
        mInfo = info;
        mTextColor = color;
    }

    public String getInfo() {
        return mInfo;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
