// Stand-in for the album SDK's grid fragment: taking a photo from the grid opens the camera stand-in's capture.
package com.velbeno.gifshow.album.home;

import android.content.Intent;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;

public class AlbumAssetFragment extends Fragment {
    public void onMediaItemTakePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }
}
