// Stand-in for the album SDK's album (a folder of the media store): its name, folder path, cover and count.
package com.velbeno.gifshow.models;

import java.io.Serializable;

public class QAlbum implements Serializable {
    public String name;
    public String path;
    public String coverPath;
    public int count;

    public QAlbum(String name, String path, String coverPath) {
        this.name = name;
        this.path = path;
        this.coverPath = coverPath;
    }

    public String getName() { return name; }

    public String getPath() { return path; }
}
