/*
 * Gives each LoadStatus constant a fixed case number in a static array indexed by ordinal and
 * filled once when the class loads: START 1, ERROR 2, SUCCESS 3, NORMAL 4. Unlisted constants stay
 * 0.
 */
package app.publish.filter;

import app.client.core.data.status.LoadStatus;

/**
 * Maps LoadStatus constants to switch case indexes.
 */
public final class PublishStateSwitchMap {
    public static final int[] $SwitchMap$app$client$core$data$status$LoadStatus = new int[LoadStatus.values().length];

    static {
        $SwitchMap$app$client$core$data$status$LoadStatus[LoadStatus.START.ordinal()] = 1;
        $SwitchMap$app$client$core$data$status$LoadStatus[LoadStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$client$core$data$status$LoadStatus[LoadStatus.SUCCESS.ordinal()] = 3;
        $SwitchMap$app$client$core$data$status$LoadStatus[LoadStatus.NORMAL.ordinal()] = 4;
    }
}
