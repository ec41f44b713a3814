// Stand-in for the VOD player SDK's play context (what started the play, for its statistics).
package com.kwai.video.ksvodplayerkit;

public class KSVodVideoContext {
    public String mEnterAction;
    public long mClickTime;
    public String mVideoId;
}
