/*
 * Turns each FeedVideoBasePlayer.PlayState constant into a fixed case number. It uses a static
 * array indexed by the constant's ordinal, so a switch can read its branch as
 * array[state.ordinal()] whatever order the enum declares.
 */
package app.feed.player.listeners;

import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer;

/**
 * Maps FeedVideoBasePlayer.PlayState constants to switch case indexes.
 */
public final class FeedVideoPlayerStateSwitchMap {
    public static final int[] $SwitchMap$com$zensarel$hlg$ui$components$player$FeedVideoBasePlayer$PlayState = new int[FeedVideoBasePlayer.PlayState.values().length];

    static {
        // START, PAUSE and STOP get 1, 2 and 3; any other constant keeps the array's default 0,
        // which matches no case.
        $SwitchMap$com$zensarel$hlg$ui$components$player$FeedVideoBasePlayer$PlayState[FeedVideoBasePlayer.PlayState.START.ordinal()] = 1;
        $SwitchMap$com$zensarel$hlg$ui$components$player$FeedVideoBasePlayer$PlayState[FeedVideoBasePlayer.PlayState.PAUSE.ordinal()] = 2;
        $SwitchMap$com$zensarel$hlg$ui$components$player$FeedVideoBasePlayer$PlayState[FeedVideoBasePlayer.PlayState.STOP.ordinal()] = 3;
    }
}
