// Stand-in for the Westeros renderer's face magic controller: whether its effects run.
package com.kwai.video.westeros.v2.faceless;

public class FaceMagicController {
    private boolean mPaused;

    public void resume() {
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
    }
}
