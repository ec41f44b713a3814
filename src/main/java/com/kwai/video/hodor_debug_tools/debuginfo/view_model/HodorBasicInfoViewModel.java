/*
 * Drives the basic-info page. onBind wires three cache-clearing buttons that call Hodor and
 * confirm with a toast. render, called on each refresh tick by the host view, redraws the media
 * cache usage, both directory status texts and the directory path labels. The cache limit is kept
 * in a static field shared across instances, and each path label is filled once per instance, as
 * soon as its path first comes back non-empty.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.HodorConfig;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;

import java.util.Locale;

public class HodorBasicInfoViewModel extends HodorViewModel {

    /**
     * Media cache limit in bytes, shared across instances. A value of 0 or less means it has not
     * been fetched yet, so renderMediaDir keeps asking Hodor until a positive limit comes back.
     */
    public static long sNativeCacheLimitBytes = 0;

    @BindView(R.id.pb_total_media_cache_ratio)
    public ProgressBar mPbTotalMediaCacheRatio;
    @BindView(R.id.tv_val_media_dir_total_space_info)
    public TextView    mTvCacheMediaTotalSpaceInfo;
    @BindView(R.id.btn_clear_media_lru_cache)
    public TextView    mBtnClearMediaLruCache;
    @BindView(R.id.btn_clear_media_never_cache)
    public TextView    mBtnClearMediaNeverCache;
    @BindView(R.id.tv_media_dir_path)
    public TextView    mTvMediaDirPath;
    @BindView(R.id.tv_media_dir_avilable_room)
    public TextView    mTvMediaDirAvilableRoom;
    @BindView(R.id.tv_media_dir_status)
    public TextView    mTvMediaDirStatus;
    @BindView(R.id.tv_resource_dir_path)
    public TextView    mTvResourceDirPath;
    @BindView(R.id.tv_resource_dir_status)
    public TextView    mTvResourceDirStatus;
    @BindView(R.id.btn_clear_resource_cache)
    public TextView    mBtnClearResourceCache;

    /**
     * Each flag is set once its path label is filled; from then on, renders skip that HodorConfig
     * lookup.
     */
    public boolean     mMediaDirPathGot    = false;
    public boolean     mResourceDirPathGot = false;

    @Override
    public void onBind(Context context) {
        mBtnClearMediaLruCache.setOnClickListener(v -> {
            // Passes directory index 0, the same index the media usage below reads; the resource
            // button passes 1.
            Hodor.instance().clearCacheDirectory(0);
            Toast.makeText(context.getApplicationContext(), "成功清理Media文件夹的Lru缓存", Toast.LENGTH_SHORT)
                    .show();
        });

        mBtnClearResourceCache.setOnClickListener(v -> {
            Hodor.instance().clearCacheDirectory(1);
            Toast.makeText(context.getApplicationContext(), "成功清理Resource文件夹", Toast.LENGTH_SHORT)
                    .show();
        });

        mBtnClearMediaNeverCache.setOnClickListener(v -> {
            Hodor.instance().pruneStrategyNeverCacheContent(true);
            Toast.makeText(context.getApplicationContext(), "成功清理Media文件夹的非Lru缓存", Toast.LENGTH_SHORT)
                    .show();
        });
    }

    private void renderMediaDir(HodorDebugInfo hodorDebugInfo) {
        if (sNativeCacheLimitBytes <= 0) {
            sNativeCacheLimitBytes = Hodor.instance().getCacheBytesLimitOfDirectory(0);
        }

        long bytesOfDirectory = Hodor.instance()
                .getCachedBytesOfDirectory(0);

        // The percentage is computed in long before the int cast, so large byte counts do not
        // overflow. For example, 300 MiB used of a 600 MiB limit gives 100 * 314572800 / 629145600
        // = 50. Without a positive limit the bar shows 0.
        mPbTotalMediaCacheRatio.setProgress((int)(sNativeCacheLimitBytes > 0 ? 100L * bytesOfDirectory
                / sNativeCacheLimitBytes : 0));
        // Used space is shown in MiB with two decimals and the limit in whole MiB by integer
        // division, so 1.5 MiB of 200 MiB reads 1.50MB/200MB. Locale.US keeps the decimal
        // separator a dot.
        mTvCacheMediaTotalSpaceInfo.setText(String.format(Locale.US, "缓存总空间：%.2fMB/%dMB",
                (float) bytesOfDirectory / (1024.0f * 1024.0f),
                sNativeCacheLimitBytes / (1024 * 1024)));

        // 目录路径获取成功后不再重复读取
        if (!mMediaDirPathGot) {
            String mediaDirFullPath = HodorConfig.getMediaDirFullPath();
            // A null or empty path leaves the flag false, so the next render tries again.
            if (!TextUtils.isEmpty(mediaDirFullPath)) {
                mTvMediaDirPath.setText(String.format(Locale.US, "视频文件目录:%s",
                        mediaDirFullPath));
                mTvMediaDirAvilableRoom.setText(String.format(Locale.US, "总可用空间:%dMB",
                        HodorConfig.getMediaDirAvialbleMB()));
                mMediaDirPathGot = true;
            }
        }
        // The status text comes from the passed-in debug info and is updated on every render,
        // unlike the path labels.
        mTvMediaDirStatus.setText(hodorDebugInfo.dirManagerMediaStatus);
    }

    private void renderResourceDir(HodorDebugInfo hodorDebugInfo) {
        if (!mResourceDirPathGot) {
            String resourceDirFullPath = HodorConfig.getResourceDirFullPath();
            if (!TextUtils.isEmpty(resourceDirFullPath)) {
                mTvResourceDirPath.setText(String.format(Locale.US, "资源文件目录:%s",
                        resourceDirFullPath));
                mResourceDirPathGot = true;
            }
        }

        mTvResourceDirStatus.setText(hodorDebugInfo.dirManagerResourceStatus);
    }

    /**
     * Called by the host view's posted refresh on the UI thread; the media directory is rendered
     * first, then the resource directory.
     */
    public void render(Context context, HodorDebugInfo hodorDebugInfo) {
        renderMediaDir(hodorDebugInfo);
        renderResourceDir(hodorDebugInfo);
    }

    @Override
    public int getPageType() {
        return 1;
    }
}
