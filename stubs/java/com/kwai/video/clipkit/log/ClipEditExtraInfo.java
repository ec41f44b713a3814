// Stand-in for the clip SDK's edit statistics record.
package com.kwai.video.clipkit.log;

import java.io.Serializable;

public class ClipEditExtraInfo implements Serializable {
    public String page;
}
