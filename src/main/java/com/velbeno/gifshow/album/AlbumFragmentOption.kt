/*
 * Carries the settings for an album screen and moves them through an Android Bundle. The Builder
 * supplies defaults and ignores null list arguments, and build() hands its fields to the primary
 * constructor. fromBundle starts from a fresh builder's defaults and overrides only the keys the
 * bundle holds. toBundle writes each field only under keys the bundle lacks, so entries already
 * present are kept. Both use the same ten string keys, so toBundle into an empty bundle followed
 * by fromBundle gives back the same values, except that a null tab list reads back as
 * IMAGE_AND_VIDEO_TABS.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia

class AlbumFragmentOption(
  // 选中的区间
  @AlbumConstants.AlbumMediaType var defaultTab: Int,
  //显示的tab
  var tabList: IntArray?,
  // 已经选中数据
  var selectedList: ArrayList<QMedia>?,
  //是否可以拍照
  var takePhoto: Boolean,
  var taskId: String?,
  //从哪个入口跳转过来
  var entranceType: String?,
  // 预加载
  var preloadFragmnet: Boolean,
  //最大时长相册库提供
  var maxDurationUseSdk: Boolean,
  //嵌套模式
  var nestFragment: Boolean,
  //是否隐藏 单个tab
  var hideSingleTab: Boolean
) {

  companion object {
    fun builder(): Builder = Builder()

    /**
     * Any key absent from the bundle leaves the builder default in place, so an empty bundle
     * yields defaultTab 2, ALL_TABS, an empty selected list, takePhoto false and hideSingleTab
     * true.
     */
    fun fromBundle(bundle: Bundle): AlbumFragmentOption {
      val option = builder().build()
      if (bundle.containsKey("default_select_tab")) {
        option.defaultTab = bundle.getInt("default_select_tab")
      }

      if (bundle.containsKey("album_tab_list")) {
        // If the key is present but holds null, the tab list falls back to IMAGE_AND_VIDEO_TABS
        // rather than the builder's ALL_TABS default.
        option.tabList = bundle.getIntArray("album_tab_list")
          ?: AlbumConstants.IMAGE_AND_VIDEO_TABS
      }
      if (bundle.containsKey("album_selected_data")) {
        // The safe cast gives null instead of throwing when the stored value is not an ArrayList,
        // so selectedList can end up null here.
        option.selectedList =
          bundle.getSerializable("album_selected_data") as? ArrayList<QMedia>
      }
      if (bundle.containsKey("album_enable_take_photo")) {
        option.takePhoto = bundle.getBoolean("album_enable_take_photo")
      }
      if (bundle.containsKey("photo_task_id")) {
        option.taskId = bundle.getString("photo_task_id")
      }
      if (bundle.containsKey("album_entrance_type")) {
        option.entranceType = bundle.getString("album_entrance_type")
      }
      if (bundle.containsKey("album_load_data_from_outside")) {
        option.preloadFragmnet =
          bundle.getBoolean("album_load_data_from_outside")
      }
      if (bundle.containsKey("album_max_duration_sdk_way")) {
        option.maxDurationUseSdk =
          bundle.getBoolean("album_max_duration_sdk_way")
      }
      if (bundle.containsKey("album_nest_fragment")) {
        option.nestFragment =
          bundle.getBoolean("album_nest_fragment")
      }

      if (bundle.containsKey("album_hide_single_tab")) {
        option.hideSingleTab =
          bundle.getBoolean("album_hide_single_tab")
      }
      return option
    }
  }

  /**
   * Passes the builder's array and list references straight through, so later changes to those
   * objects show in the built option.
   */
  private constructor(builder: Builder) : this(
    builder.defaultTab, builder.tabList, builder.selectedList,
    builder.takePhoto, builder.taskId, builder.entranceType,
    builder.preloadFragmnet, builder.maxDurationUseSdk,
    builder.nestFragment, builder.hideSingleTab
  )

  /**
   * Each builder owns a new empty selected list, and these defaults are exactly what fromBundle
   * keeps for every missing key.
   */
  class Builder {
    @AlbumConstants.AlbumMediaType
    internal var defaultTab: Int = 2
    internal var tabList: IntArray = AlbumConstants.ALL_TABS
    internal var selectedList: ArrayList<QMedia> = ArrayList()
    internal var takePhoto: Boolean = false
    internal var taskId: String? = null
    internal var entranceType: String? = null
    internal var preloadFragmnet: Boolean = false
    internal var maxDurationUseSdk: Boolean = false
    internal var nestFragment: Boolean = false
    internal var hideSingleTab: Boolean = true

    fun defaultTab(defaultTab: Int): Builder {
      this.defaultTab = defaultTab
      return this
    }

    // A null argument keeps the current array, so an option built from a builder always starts
    // with a non-null tabList.
    fun tabList(tabList: IntArray?): Builder {
      if (tabList != null) {
        this.tabList = tabList
      }
      return this
    }

    // A null argument keeps the current list, so selectedList is non-null in a freshly built
    // option.
    fun selectedList(selectedList: ArrayList<QMedia>?): Builder {
      if (selectedList != null) {
        this.selectedList = selectedList
      }
      return this
    }

    fun takePhoto(takePhoto: Boolean): Builder {
      this.takePhoto = takePhoto
      return this
    }

    fun taskId(taskId: String?): Builder {
      this.taskId = taskId
      return this
    }

    fun entranceType(entranceType: String?): Builder {
      this.entranceType = entranceType
      return this
    }

    fun preloadFragment(preloadFragmnet: Boolean): Builder {
      this.preloadFragmnet = preloadFragmnet
      return this
    }

    fun maxDurationUseSdk(maxDurationUseSdk: Boolean): Builder {
      this.maxDurationUseSdk = maxDurationUseSdk
      return this
    }
    fun nestFragent(nestFragment: Boolean): Builder {
      this.nestFragment = nestFragment
      return this
    }

    fun hideSingleTab(hideSingleTab: Boolean): Builder {
      this.hideSingleTab = hideSingleTab
      return this
    }
    fun build(): AlbumFragmentOption {
      return AlbumFragmentOption(this)
    }
  }

  /**
   * Keys already in the bundle are never overwritten, so values a caller put there first win over
   * this option's fields.
   */
  fun toBundle(bundle: Bundle) {
    if (!bundle.containsKey("default_select_tab")) {
      bundle.putInt("default_select_tab", defaultTab)
    }

    if (!bundle.containsKey("album_tab_list")) {
      // A null tabList is still stored, which marks the key as present and reads back through
      // fromBundle as IMAGE_AND_VIDEO_TABS.
      bundle.putIntArray("album_tab_list", tabList)
    }
    if (!bundle.containsKey("album_selected_data")) {
      bundle.putSerializable("album_selected_data", selectedList)
    }

    if (!bundle.containsKey("album_enable_take_photo")) {
      bundle.putBoolean("album_enable_take_photo", takePhoto)
    }
    if (!bundle.containsKey("photo_task_id")) {
      bundle.putString("photo_task_id", taskId)
    }
    if (!bundle.containsKey("album_entrance_type")) {
      bundle.putString("album_entrance_type", entranceType)
    }

    if (!bundle.containsKey("album_load_data_from_outside")) {
      bundle.putBoolean("album_load_data_from_outside", preloadFragmnet)
    }

    if (!bundle.containsKey("album_max_duration_sdk_way")) {
      bundle.putBoolean("album_max_duration_sdk_way", maxDurationUseSdk)
    }
    if (!bundle.containsKey("album_nest_fragment")) {
      bundle.putBoolean("album_nest_fragment", nestFragment)
    }
    if (!bundle.containsKey("album_hide_single_tab")) {
      bundle.putBoolean("album_hide_single_tab", hideSingleTab)
    }

  }
}
