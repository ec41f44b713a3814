// Stand-in for the IM SDK's text message.
package com.kwai.imsdk.msg;

public class TextMsg extends KwaiMsg {
    public TextMsg(int targetType, String target, String text) {
        super(targetType, target, text);
    }
}
