// Stand-in for the album SDK's file manager: the folder the app saves its own pictures and recordings in
// (the album SDK's app context's external files, else its files folder).
package album.sdk.core.file.manager;

import android.content.Context;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;

import java.io.File;

public class KsAlbumFileManager {
    private static final KsAlbumFileManager INSTANCE = new KsAlbumFileManager();

    public static KsAlbumFileManager getInstance() {
        return INSTANCE;
    }

    public File getPhotoDir() {
        Context context = AlbumSdkInner.INSTANCE.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), "photo");
    }
}
