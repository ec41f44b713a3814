// Stand-in for the album SDK's repository factory type: makes the media repository of an album page's limits.
package com.velbeno.gifshow.base.repository;

import android.content.Context;

import com.velbeno.gifshow.album.AlbumLimitOption;

public interface RepositoryFactory {
    AbsRepository createRepo(Context context, AlbumLimitOption limitOption);
}
