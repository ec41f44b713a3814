// Stand-in for the album SDK's album page: lists the device media store's images and/or videos of the album's tabs (newest first), one
// check box a item after its thumbnail (loaded by the image loader of the app's AlbumConfiguration); the next-step button returns the checked items as "album_data_list" (a list of QMedia). When the app
// registers a take-photo cell (its AbsAlbumTakePhotoItemViewBinder), the cell heads an image list, hosted by the grid
// fragment (AlbumAssetFragment); a photo taken with the device's camera is returned as the pick.
package com.velbeno.gifshow.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.album.home.AlbumAssetFragment;
import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder;
import com.velbeno.gifshow.base.fragment.ViewBinderOption;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.ArrayList;

public class AlbumPickerActivity extends androidx.fragment.app.FragmentActivity {
    static final String TAB = "album_tab", LIMIT = "album_limit", NEXT = "album_next_text", BINDERS = "album_view_binders";
    private final ArrayList<QMedia> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean images = false, videos = false;
        int[] tabs = getIntent().getIntArrayExtra(TAB);
        for (int tab : tabs == null ? AlbumConstants.ALL_TABS : tabs) {
            images |= tab != AlbumConstants.VIDEO;
            videos |= tab != AlbumConstants.IMAGE;
        }
        AlbumLimitOption limit = (AlbumLimitOption) getIntent().getSerializableExtra(LIMIT);
        if (limit == null) limit = new AlbumLimitOption();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<QMedia> media = new ArrayList<>();
        if (images) load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, QMedia.TYPE_IMAGE, media);
        if (videos) load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, QMedia.TYPE_VIDEO, media);
        final AlbumLimitOption l = limit;
        for (QMedia m : media) {
            CheckBox box = new CheckBox(this);
            box.setText(new File(m.path).getName() + (m.isVideo() ? " (" + m.duration / 1000 + "s)" : ""));
            box.setOnClickListener(v -> {
                if (!box.isChecked()) { selected.remove(m); return; }
                String refused = refusal(l, m);
                if (refused != null) {
                    box.setChecked(false);
                    Toast.makeText(this, refused, Toast.LENGTH_SHORT).show();
                } else selected.add(m);
            });
            LinearLayout row = new LinearLayout(this);
            if (AlbumSdk.getConfiguration() != null) {
                CompatImageView thumb = new CompatImageView(this);
                row.addView(thumb, new LinearLayout.LayoutParams(96, 96));
                AlbumSdk.getConfiguration().getImageLoader().loadImage(thumb, Uri.fromFile(new File(m.path)), null, null, null);
            }
            row.addView(box);
            list.addView(row);
        }
        Button next = new Button(this);
        String text = getIntent().getStringExtra(NEXT);
        next.setText(text == null ? "next" : text);
        next.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("album_data_list", new ArrayList<>(selected)));
            finish();
        });
        list.addView(next);
        ViewBinderOption binders = (ViewBinderOption) getIntent().getSerializableExtra(BINDERS);
        Class<?> photo = binders == null ? null : binders.getViewBinders().get(AbsAlbumTakePhotoItemViewBinder.class);
        if (photo != null && images) {
            AlbumAssetFragment grid = new AlbumAssetFragment();
            getSupportFragmentManager().beginTransaction().add(grid, "album_grid").commitNow();
            try {
                AbsAlbumTakePhotoItemViewBinder cell = (AbsAlbumTakePhotoItemViewBinder) photo.getConstructor(Fragment.class, int.class).newInstance(grid, 0);
                View view = cell.getBindView(getLayoutInflater(), list, null);
                cell.bindView(view);
                cell.onInterceptUserEventAlbum(null);
                list.addView(view, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** A photo just taken: returned as the pick. */
    public void taken(QMedia m) {
        setResult(RESULT_OK, new Intent().putExtra("album_data_list", new ArrayList<>(java.util.Collections.singletonList(m))));
        finish();
    }

    /** Why m can't be added to the selection, or null. */
    private String refusal(AlbumLimitOption limit, QMedia m) {
        if (selected.size() >= (limit.singleSelect ? 1 : limit.maxCount)) return limit.maxCountAlert;
        if (!selected.isEmpty() && (m.isVideo() || selected.get(0).isVideo())) return limit.maxCountAlert;
        if (m.isVideo() && m.duration < limit.minDurationPerVideo) return limit.minDurationPerVideoAlert;
        if (m.isVideo() && m.duration > limit.maxDurationPerVideo) return limit.maxDurationPerVideoAlert;
        return null;
    }

    private void load(Uri uri, int type, ArrayList<QMedia> out) {
        try (Cursor c = getContentResolver().query(uri, null, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                out.add(new QMedia(c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                        c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)), number(c, MediaStore.MediaColumns.DURATION),
                        number(c, MediaStore.MediaColumns.SIZE), number(c, MediaStore.MediaColumns.DATE_ADDED),
                        number(c, MediaStore.MediaColumns.DATE_MODIFIED), type));
            }
        } catch (RuntimeException e) {
            // no media store here: the list stays empty
        }
    }

    private static long number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }
}
