// Stand-in for the album SDK's UI options.
package com.velbeno.gifshow.album;

import java.io.Serializable;

public class AlbumUiOption implements Serializable {
    public boolean titleBarRoundCorner = true;
    public boolean showDefaultSelectDescription = true;
    public String nextStepButtonText;
    public boolean nextStepWithTotal;
    public int listColumnCount = 4;
    public String nextStepButtonEmptyToast;

    public static class Builder {
        private final AlbumUiOption o = new AlbumUiOption();

        public Builder titleBarRoundCorner(boolean v) { o.titleBarRoundCorner = v; return this; }
        public Builder showDefaultSelectDescription(boolean v) { o.showDefaultSelectDescription = v; return this; }
        public Builder nextStepButtonText(String v) { o.nextStepButtonText = v; return this; }
        public Builder nextStepWithTotal(boolean v) { o.nextStepWithTotal = v; return this; }
        public AlbumUiOption build() { return o; }
    }
}
