/*
 * Connects HodorBasicInfoViewModel's ten annotated widgets to views found under the source view,
 * casting each to ProgressBar or TextView, and sets them back to null on unbind. A missing id or a
 * wrong widget type makes construction fail, and the error names the field. The source must be the
 * page's own sub-view, because every id is looked up beneath it.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.hodor_debug_tools.R;

public class HodorBasicInfoViewModel_ViewBinding implements Unbinder {
  public HodorBasicInfoViewModel target;

  public HodorBasicInfoViewModel_ViewBinding(HodorBasicInfoViewModel target, View source) {
    this.target = target;

    // The progress bar is the only widget bound as a ProgressBar. The nine others, buttons
    // included, are bound as TextView, so their views in the layout must be TextView or a subclass
    // of it.
    target.mPbTotalMediaCacheRatio = Utils.findRequiredViewAsType(source, R.id.pb_total_media_cache_ratio, "field 'mPbTotalMediaCacheRatio'", ProgressBar.class);
    target.mTvCacheMediaTotalSpaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_media_dir_total_space_info, "field 'mTvCacheMediaTotalSpaceInfo'", TextView.class);
    target.mBtnClearMediaLruCache = Utils.findRequiredViewAsType(source, R.id.btn_clear_media_lru_cache, "field 'mBtnClearMediaLruCache'", TextView.class);
    target.mBtnClearMediaNeverCache = Utils.findRequiredViewAsType(source, R.id.btn_clear_media_never_cache, "field 'mBtnClearMediaNeverCache'", TextView.class);
    target.mTvMediaDirPath = Utils.findRequiredViewAsType(source, R.id.tv_media_dir_path, "field 'mTvMediaDirPath'", TextView.class);
    target.mTvMediaDirAvilableRoom = Utils.findRequiredViewAsType(source, R.id.tv_media_dir_avilable_room, "field 'mTvMediaDirAvilableRoom'", TextView.class);
    target.mTvMediaDirStatus = Utils.findRequiredViewAsType(source, R.id.tv_media_dir_status, "field 'mTvMediaDirStatus'", TextView.class);
    target.mTvResourceDirPath = Utils.findRequiredViewAsType(source, R.id.tv_resource_dir_path, "field 'mTvResourceDirPath'", TextView.class);
    target.mTvResourceDirStatus = Utils.findRequiredViewAsType(source, R.id.tv_resource_dir_status, "field 'mTvResourceDirStatus'", TextView.class);
    target.mBtnClearResourceCache = Utils.findRequiredViewAsType(source, R.id.btn_clear_resource_cache, "field 'mBtnClearResourceCache'", TextView.class);
  }

  @Override
  public void unbind() {
    HodorBasicInfoViewModel target = this.target;
    // unbind runs once per binding: the target is detached first, and then every field is cleared
    // so the view model no longer refers to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbTotalMediaCacheRatio = null;
    target.mTvCacheMediaTotalSpaceInfo = null;
    target.mBtnClearMediaLruCache = null;
    target.mBtnClearMediaNeverCache = null;
    target.mTvMediaDirPath = null;
    target.mTvMediaDirAvilableRoom = null;
    target.mTvMediaDirStatus = null;
    target.mTvResourceDirPath = null;
    target.mTvResourceDirStatus = null;
    target.mBtnClearResourceCache = null;
  }
}
