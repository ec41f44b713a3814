// Stand-in for the web-view SDK's constants: the time-record keys its logger reads.
package com.kwai.yoda.constants;

import java.util.Arrays;
import java.util.List;

public final class Constant {
    private Constant() {}

    public static final List<String> CONTAINER_TIME = Arrays.asList(
            "page_start", "page_show", "created", "start_load", "did_start_load", "did_end_load");
    public static final List<String> WEBVIEW_TIME = Arrays.asList(
            "first_paint", "first_content_paint", "first_non_empty_paint");
    public static final List<String> WEBVIEW_KEY_EVENT = Arrays.asList(
            "did_end_load", "did_start_load", "start_load", "created");
}
