package app.third.sdk.analytics;

/** Stands in for the vendor analytics SDK's entry point: init() sets nothing up and nothing is ever sent. */
public class AnalyticsSdk {
    public static void init() {
    }
}
