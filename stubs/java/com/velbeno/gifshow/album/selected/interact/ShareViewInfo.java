// Stand-in for the album SDK's shared-element info of a preview's opening cell (none is animated here).
package com.velbeno.gifshow.album.selected.interact;

public class ShareViewInfo {
}
