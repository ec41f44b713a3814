// Stand-in for the album SDK's options of one album launch.
package com.velbeno.gifshow.album;

import com.velbeno.gifshow.base.fragment.ViewBinderOption;

public class AlbumOptions {
    public AlbumFragmentOption fragmentOption;
    public AlbumLimitOption limitOption = new AlbumLimitOption();
    public AlbumUiOption uiOption = new AlbumUiOption();
    public AlbumActivityOption activityOption = new AlbumActivityOption();
    public ViewBinderOption viewBinderOption = new ViewBinderOption();

    public static class Builder {
        private final AlbumOptions o = new AlbumOptions();

        public Builder fragment(AlbumFragmentOption v) { o.fragmentOption = v; return this; }
        public Builder limit(AlbumLimitOption v) { o.limitOption = v; return this; }
        public Builder ui(AlbumUiOption v) { o.uiOption = v; return this; }
        public Builder activity(AlbumActivityOption v) { o.activityOption = v; return this; }
        public Builder viewbinder(ViewBinderOption v) { o.viewBinderOption = v; return this; }
        public AlbumOptions build() { return o; }
    }
}
