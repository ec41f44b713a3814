/*
 * Rescales the first keyframe transform of every subtitle sticker in a template whose project
 * version is below 2, changing the template info in place. adjust is the public entry and only
 * delegates to the private pass. Stickers with a drawable background are scaled from their current
 * value, while plain subtitle and text stickers are reset to 100 and then scaled by a fixed ratio.
 */
package com.kwai.video.editorsdk2.spark.parser

import com.kwai.video.editorsdk2.spark.subtitle.SubtitleTextFactory
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo
import kotlin.math.min

internal object SubtitleScaleAdjuster {

  private fun normalizeSubtitleScales(templateInfo: SparkTemplateInfo) {
    // Projects at version 2 or later are returned unchanged.
    if (templateInfo.sparkTemplateProject.projectVersion >= 2) {
      return
    }
    templateInfo.sparkTemplateProject.subtitleStickerAssetModels.forEach { subtitle ->
      val bean = SubtitleTextFactory.createTextBean(subtitle.textModel.flowerWordPath ?: "")
      // Only the first keyframe is changed, and first() throws if keyFrames is empty.
      val assetTransform = subtitle.keyFrames.first().assetTransform
      if (bean.drawableBackground != null) {
        assetTransform.scaleX = assetTransform.scaleX / 0.6f
        assetTransform.scaleY = assetTransform.scaleX
      } else {
        if (subtitle.type == "sticker_type_subtitle") {
          assetTransform.scaleX = 100.0
          assetTransform.scaleY = 100.0

          // For example, a 1080x1920 project gives 100 * 1080 / 720 = 150 on both axes.
          assetTransform.scaleX = assetTransform.scaleX * min(templateInfo.projectWidth, templateInfo.projectHeight) / 720.0
          assetTransform.scaleY = assetTransform.scaleX
        } else if (subtitle.type == "sticker_type_text") {
          // The old horizontal scale is kept as a fraction before the reset below overwrites it,
          // so 250 becomes 2.5.
          subtitle.textModel.scale = assetTransform.scaleX / 100

          assetTransform.scaleX = 100.0
          assetTransform.scaleY = 100.0

          assetTransform.scaleX = assetTransform.scaleX * 1080 / 720.0
          assetTransform.scaleY = assetTransform.scaleX
        }
      }
    }
  }

  fun adjust(templateInfo: SparkTemplateInfo) {
    normalizeSubtitleScales(templateInfo)
  }
}
