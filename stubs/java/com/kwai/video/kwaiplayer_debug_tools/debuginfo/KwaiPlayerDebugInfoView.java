// Stand-in for the VOD player SDK's debug overlay: while monitoring it shows the player's video size,
// position and duration, refreshed every 500 ms.
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KwaiPlayerDebugInfoView extends FrameLayout {
    private final TextView text;
    /** The mode switch button of the SDK's layout (set by its ButterKnife binding). */
    public TextView mBtnSwitchMode;
    private MediaPlayer player;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            try {
                text.setText(player.getVideoWidth() + "x" + player.getVideoHeight() + " "
                        + player.getCurrentPosition() + "/" + player.getDuration() + " ms");
            } catch (IllegalStateException e) {
                text.setText("released");
            }
            postDelayed(this, 500);
        }
    };

    public KwaiPlayerDebugInfoView(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.GREEN);
        addView(text);
    }

    public void startMonitor(MediaPlayer player) {
        this.player = player;
        removeCallbacks(refresh);
        post(refresh);
    }

    public void stopMonitor() {
        removeCallbacks(refresh);
        player = null;
    }
}
