/*
 * Gives the app a small media store. install writes three coloured JPEGs and a blank video under
 * the app's files in DCIM, registers this provider for the media store authority and adds
 * CameraApp as the handler of ACTION_IMAGE_CAPTURE. query builds its rows from those files on each
 * call, filtered by path when asked, and openFile serves writes to new rows. install must run
 * before any query, since the static folder is set there.
 */
package com.zensarel.hlg.host;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.shadows.ShadowContentResolver;

/** The device's media store for the album: three photos and a video, as files with their media store rows; and its camera app. */
public final class MediaRows extends ContentProvider {
    /**
     * DATA, at index 1, is the only text column; query reads every other column as a long.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED};
    private static File dir;

    public static void install(Context app) throws IOException {
        dir = new File(app.getFilesDir(), "DCIM");
        dir.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "IMG_000" + (i + 1) + ".jpg"))) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        }
        // 1024 zero bytes, matching the SIZE its row reports.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "VID_0001.mp4"))) { out.write(new byte[1024]); }
        MediaRows rows = new MediaRows();
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        rows.attachInfo(app, info);
        // Registered with Robolectric's content resolver directly, so queries to the media store
        // authority reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, rows);
        ComponentName camera = new ComponentName(app, CameraApp.class);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor all = new MatrixCursor(COLUMNS);
        // Each row's added and modified dates are this base plus its id.
        long t = 1700000000L;
        // the device's files are on the external volume; it keeps no thumbnails
        if (!uri.getPath().startsWith("/external/") || uri.getPath().contains("/thumbnails")) return new MatrixCursor(projection == null ? COLUMNS : projection);
        // The video gets id 4; otherwise the photos go newest first, ids 3, 2, 1 with dates t+3,
        // t+2, t+1 and their real file sizes.
        if (uri.getPath().contains("/video/")) all.addRow(new Object[]{4L, new File(dir, "VID_0001.mp4").getPath(), 8000L, 1024L, t + 4, t + 4});
        else for (int i = 3; i >= 1; i--) { File f = new File(dir, "IMG_000" + i + ".jpg"); all.addRow(new Object[]{(long) i, f.getPath(), 0L, f.length(), t + i, t + i}); }
        // the columns asked for (one the device lacks reads as null), of the rows whose path is the one asked for if any
        MatrixCursor c = new MatrixCursor(projection == null ? COLUMNS : projection);
        while (all.moveToNext()) {
            // Only a selection on DATA with exactly one argument filters, keeping rows whose path
            // equals it; any other selection is ignored and all rows are returned.
            if (args != null && args.length == 1 && selection != null && selection.startsWith(MediaStore.MediaColumns.DATA) && !args[0].equals(all.getString(1))) continue;
            Object[] row = new Object[c.getColumnCount()];
            // Maps each asked column to the full row by name: for projection {_data, width} a
            // photo row gives [its path, null].
            for (int i = 0; i < row.length; i++) { int at = all.getColumnIndex(c.getColumnName(i)); row[i] = at < 0 ? null : at == 1 ? all.getString(at) : all.getLong(at); }
            c.addRow(row);
        }
        return c;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    /** A new row (e.g. a video saved to the gallery): the device gives it an id and a file to write. */
    @Override public Uri insert(Uri uri, ContentValues values) { return android.content.ContentUris.withAppendedId(uri, 100); }

    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // With insert's id of 100, a write to the new row opens DCIM/saved_100 in the requested
        // mode.
        return android.os.ParcelFileDescriptor.open(new File(dir, "saved_" + uri.getLastPathSegment()), android.os.ParcelFileDescriptor.parseMode(mode));
    }
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
