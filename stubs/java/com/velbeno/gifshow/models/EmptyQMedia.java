// Stand-in for the album SDK's empty slot of a selection: a QMedia with no file, which counts as nothing selected.
package com.velbeno.gifshow.models;

public class EmptyQMedia extends QMedia {
    public EmptyQMedia() {
        super(-1, "", 0, 0, 0, 0, TYPE_IMAGE);
    }
}
