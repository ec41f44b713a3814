// Stand-in for the IM SDK's send callback (the name the tree gives it): start, processing, then success or failure.
package app.im;

import com.kwai.imsdk.msg.KwaiMsg;

public abstract class BaseSendCallback {
    public abstract void onSendStart(KwaiMsg msg);

    public abstract void onSendProcessing(KwaiMsg msg);

    public abstract void onSendSuccess(KwaiMsg msg);

    public abstract void onSendFailed(KwaiMsg msg, int errorCode, String errMsg);
}
