// Stand-in for the album SDK's entry point: the album page (AlbumPickerActivity) lists the images and/or videos of its
// tabs, within the limit option, and the app's take-photo cell when it registers one; the picked items come back in
// onActivityResult as "album_data_list".
package com.velbeno.gifshow.album;

import android.app.Activity;
import android.content.Intent;

import com.velbeno.gifshow.album.util.AlbumConstants;

public class AlbumSdk {
    private static AlbumConfiguration configuration;

    /** Keeps the app context for the album code and the app's configuration (the album page loads its thumbnails with its image loader). */
    public static void init(android.content.Context context, AlbumConfiguration albumConfiguration) {
        com.velbeno.gifshow.album.impl.AlbumSdkInner.INSTANCE.setAppContext(context.getApplicationContext());
        configuration = albumConfiguration;
    }

    /** The configuration init was given, or null before init. */
    public static AlbumConfiguration getConfiguration() {
        return configuration;
    }

    public static void openAlbumActivity(Activity activity, AlbumOptions options, int requestCode) {
        int[] tabs = options.fragmentOption == null ? AlbumConstants.ALL_TABS : options.fragmentOption.getTabList();
        Intent intent = new Intent(activity, AlbumPickerActivity.class)
                .putExtra(AlbumPickerActivity.TAB, tabs == null || tabs.length == 0 ? AlbumConstants.ALL_TABS : tabs)
                .putExtra(AlbumPickerActivity.LIMIT, options.limitOption)
                .putExtra(AlbumPickerActivity.NEXT, options.uiOption.nextStepButtonText)
                .putExtra(AlbumPickerActivity.BINDERS, options.viewBinderOption);
        if (options.activityOption.originBundle != null) intent.putExtras(options.activityOption.originBundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The same, with the result going to the fragment. */
    public static void openAlbumActivity(androidx.fragment.app.Fragment fragment, AlbumOptions options, int requestCode) {
        int[] tabs = options.fragmentOption == null ? AlbumConstants.ALL_TABS : options.fragmentOption.getTabList();
        Intent intent = new Intent(fragment.requireContext(), AlbumPickerActivity.class)
                .putExtra(AlbumPickerActivity.TAB, tabs == null || tabs.length == 0 ? AlbumConstants.ALL_TABS : tabs)
                .putExtra(AlbumPickerActivity.LIMIT, options.limitOption)
                .putExtra(AlbumPickerActivity.NEXT, options.uiOption.nextStepButtonText)
                .putExtra(AlbumPickerActivity.BINDERS, options.viewBinderOption);
        if (options.activityOption.originBundle != null) intent.putExtras(options.activityOption.originBundle);
        fragment.startActivityForResult(intent, requestCode);
    }
}
