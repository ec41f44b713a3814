// Stand-in for the web-view SDK's prefetch entry of an offline package (no prefetching here).
package com.kwai.yoda.model;

import java.io.Serializable;

public class PrefetchInfo implements Serializable {
}
