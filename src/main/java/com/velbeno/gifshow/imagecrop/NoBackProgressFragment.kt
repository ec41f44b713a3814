/*
 * Subclasses AttrAnimProgressFragment only to return the Theme_Dialog_Progress_NoBack style from
 * getTheme.
 */
package com.velbeno.gifshow.imagecrop

import com.kwai.moved.ks_page.fragment.AttrAnimProgressFragment
import com.velbeno.gifshow.album.R

public class NoBackProgressFragment : AttrAnimProgressFragment() {

  public override fun getTheme(): Int {
    return R.style.Theme_Dialog_Progress_NoBack
  }
}
