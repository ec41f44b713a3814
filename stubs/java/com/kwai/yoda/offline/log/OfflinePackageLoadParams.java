// Stand-in for the web-view SDK's offline package load event.
package com.kwai.yoda.offline.log;

import java.util.List;

public class OfflinePackageLoadParams {
    public List<OfflinePackageLoadRecord> list;
    public String version;
    public long totalSize;
}
