// Stand-in for the web-view SDK's offline package load record (no offline packages are loaded here).
package com.kwai.yoda.offline.log;

import java.io.Serializable;

public class OfflinePackageLoadRecord implements Serializable {
    public long size;
    public long updateTime;
    public long startupToUpdate;
    public long costTime;
    public String hyId;
    public boolean isPatch;
    public int hyVersion;
    public String message;
    public String resultType;
}
