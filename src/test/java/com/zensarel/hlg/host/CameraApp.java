/*
 * Acts as the device camera for ACTION_IMAGE_CAPTURE: an activity whose only view is a button that
 * writes a small yellow JPEG, returns its file Uri as an OK result and finishes.
 */
package com.zensarel.hlg.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The device's camera app: answers ACTION_IMAGE_CAPTURE; its shutter button saves a new photo and returns it (a file Uri). */
public class CameraApp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button shutter = new Button(this);
        shutter.setText("Shutter");
        shutter.setOnClickListener(v -> {
            // The millisecond time in the name gives each shot its own file in the album's DCIM
            // folder.
            File photo = new File(new File(getFilesDir(), "DCIM"), "CAM_" + System.currentTimeMillis() + ".jpg");
            photo.getParentFile().mkdirs();
            // 48 by 64 and yellow, unlike the album's 64 by 48 red, green and blue photos.
            Bitmap b = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.YELLOW);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            finish();
        });
        setContentView(shutter);
    }
}
