/*
 * Assigns case numbers to MultiCardView.CardLayout constants in an array that is sized and indexed
 * by CardLayout ordinals and filled once at class load.
 */
package feed.detail.listeners;

import com.zensarel.hlg.ui.components.feed.MultiCardView;

/**
 * Maps MultiCardView.Ratio constants to switch case indexes.
 */
public final class MultiCardLayoutSwitchMap {
    public static final int[] $SwitchMap$com$zensarel$hlg$ui$components$feed$MultiCardView$Ratio = new int[MultiCardView.CardLayout.values().length];

    static {
        // SQUARE, PORTRAIT and LAND map to 1, 2 and 3; any other CardLayout constant stays 0 and
        // reaches no numbered case.
        $SwitchMap$com$zensarel$hlg$ui$components$feed$MultiCardView$Ratio[MultiCardView.CardLayout.SQUARE.ordinal()] = 1;
        $SwitchMap$com$zensarel$hlg$ui$components$feed$MultiCardView$Ratio[MultiCardView.CardLayout.PORTRAIT.ordinal()] = 2;
        $SwitchMap$com$zensarel$hlg$ui$components$feed$MultiCardView$Ratio[MultiCardView.CardLayout.LAND.ordinal()] = 3;
    }
}
