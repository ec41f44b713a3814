// Stand-in for the album SDK's entry point: the album page is the system media picker (images, videos or both by
// the first tab; several items unless single-select); the picked items come back in onActivityResult as usual.
package com.velbeno.gifshow.album;

import android.app.Activity;
import android.content.Intent;

import com.velbeno.gifshow.album.util.AlbumConstants;

public class AlbumSdk {
    private static Object configuration;

    /** Keeps the app context for the album code; the configuration (the app's AlbumConfiguration) is only kept. */
    public static void init(android.content.Context context, Object albumConfiguration) {
        com.velbeno.gifshow.album.impl.AlbumSdkInner.INSTANCE.setAppContext(context.getApplicationContext());
        configuration = albumConfiguration;
    }

    public static void openAlbumActivity(Activity activity, AlbumOptions options, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        int[] tabs = options.fragmentOption == null ? AlbumConstants.ALL_TABS : options.fragmentOption.getTabList();
        int first = tabs == null || tabs.length == 0 ? AlbumConstants.ALL : tabs[0];
        if (first == AlbumConstants.IMAGE) intent.setType("image/*");
        else if (first == AlbumConstants.VIDEO) intent.setType("video/*");
        else intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !options.limitOption.singleSelect);
        if (options.activityOption.originBundle != null) intent.putExtras(options.activityOption.originBundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
