// Stand-in for the album SDK's crop page: no cropping UI here. The picked image (intent data) is copied as it is
// into the app's cache and its file URI is handed back in the result's action, as the crop page hands back the crop.
package com.velbeno.gifshow.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        if (source == null) { setResult(RESULT_CANCELED); finish(); return; }
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // A URI without a scheme is a file path (the profile editor passes the picked path so on scoped storage).
        try (InputStream in = source.getScheme() == null ? new java.io.FileInputStream(source.getPath()) : getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            setResult(RESULT_OK, new Intent(Uri.fromFile(out).toString()));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
