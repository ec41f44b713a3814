// Stand-in for the album SDK's grid fragment: taking a photo from the grid opens the device's camera (ACTION_IMAGE_CAPTURE);
// the photo it returns (the result's data, a file Uri) goes back to the album page as the pick.
package com.velbeno.gifshow.album.home;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.velbeno.gifshow.models.QMedia;
import java.io.File;

public class AlbumAssetFragment extends Fragment {
    public void onMediaItemTakePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        File photo = new File(data.getData().getPath());
        long now = System.currentTimeMillis() / 1000;
        QMedia media = new QMedia(now, photo.getPath(), 0, photo.length(), now, now, QMedia.TYPE_IMAGE);
        if (getActivity() instanceof AlbumPickerActivity) ((AlbumPickerActivity) getActivity()).taken(media);
    }
}
