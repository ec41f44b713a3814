/*
 * Turns a template resource directory into a SparkTemplateInfo and later back into an editable SDK
 * project. parseTemplate loads both the template project and the SDK project, pairs each
 * replaceable asset with the track that has the same id, and records timing and output size.
 * buildSdkProject reloads the SDK project with a time offset and writes each replaceable asset's
 * path into its matching track. createSubtitleModels and getFontIds read the subtitle stickers
 * held in the same info, so a parsed SparkTemplateInfo with resDir and the asset list set is
 * needed first.
 */
package com.kwai.video.editorsdk2.spark.parser

import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.SubtitleItem
import com.kwai.video.editorsdk2.spark.subtitle.SubtitleTextFactory
import com.kwai.video.editorsdk2.spark.template.SparkReplaceableAsset
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo
import com.kwai.video.editorsdk2.spark.template.TemplateManager
import java.io.File

object TemplateParser {
  // 解析模板文件
  @Throws(EditorSdk2InternalErrorException::class)
  fun parseTemplate(resFile: File): SparkTemplateInfo {
    val templateProject = TemplateProjectLoader.loadProject(resFile)
    TemplateManager.logger?.i("TemplateManager",
      "parseSparkTemplateData templateProject kProjectVersion = ${templateProject.projectVersion}")

    val sdkProject = TemplateProjectLoader.loadSdkProject(resFile)
    TemplateManager.logger?.i("TemplateManager",
      "parseSparkTemplateData sdkProject ID = ${sdkProject.projectId}")

    // A replaceable asset with no track of the same id is dropped here. The size check below only
    // logs the mismatch and does not throw.
    val tracksWithReplaceables = templateProject.replaceableAssets.mapNotNull { replaceableAsset ->
      val trackAsset =
        sdkProject.trackAssets.firstOrNull { it.assetId == replaceableAsset.id }
      if (trackAsset != null) {
        Pair(trackAsset, replaceableAsset)
      } else {
        null
      }
    }

    val sparkReplaceableAssetList =
      tracksWithReplaceables.map { (track, replaceableAsset) ->
        val index = sdkProject.trackAssets.indexOf(track)

        val renderPositionRange = EditorSdk2Utils.getTrackAssetRenderPosRangeByIndex(sdkProject,
          index)

        val renderPosDetail =
          EditorSdk2Utils.renderPosDetailOfRenderPos(sdkProject, renderPositionRange.start)

        val assetId = track.assetId
        val width = replaceableAsset.width
        val height = replaceableAsset.height
        val startTime = renderPosDetail.playbackPositionSec
        // endTime is given the render range's duration, not its start plus duration.
        val endTime = renderPositionRange.duration
        val template = track.assetPath

        SparkReplaceableAsset(assetId,
          width,
          height,
          startTime,
          endTime,
          template)
      }.toList()

    TemplateManager.logger?.i("TemplateManager",
      "sparkReplaceableAssetList.size = ${sparkReplaceableAssetList.size}")
    if (sparkReplaceableAssetList.size != templateProject.replaceableAssets.size) {
      TemplateManager.logger?.e("TemplateManager",
        "sparkReplaceableAssetList.size != templateProject.replaceableAssets.size")
    }

    return SparkTemplateInfo(templateProject).apply {
      replaceableAssets = sparkReplaceableAssetList
      resDir = resFile.absolutePath
      projectWidth = sdkProject.projectOutputWidth
      projectHeight = sdkProject.projectOutputHeight
      projectDuration = EditorSdk2Utils.getDisplayDuration(sdkProject)
    }
  }

  // 构建 SDK 工程
  fun buildSdkProject(sparkTemplateInfo: SparkTemplateInfo,
    timeOffset: Double): EditorSdk2.VideoEditorProject {
    val sdkProject = TemplateProjectLoader.loadSdkProject(File(sparkTemplateInfo.resDir), timeOffset)

    for (e in sparkTemplateInfo.replaceableAssets) {
      // first throws NoSuchElementException if an asset id has no track in the reloaded project,
      // so the info must come from the same resource directory.
      val trackAsset = sdkProject.trackAssets.first { it.assetId == e.id }
      trackAsset.assetPath = e.path
      // The path has just changed, so the stored probe result is cleared.
      trackAsset.probedAssetFile = null
    }

    // A missing file is only logged, and the project is returned anyway.
    sdkProject.trackAssets.onEach { track ->
      val exists = File(track.assetPath).exists()
      if (!exists) {
        TemplateManager.logger?.e("TemplateManager",
          "sdkProject track id = ${track.assetId}, file not exist path = ${track.assetPath} ")
      }
    }
    return sdkProject
  }

  fun createSubtitleModels(sparkTemplateInfo: SparkTemplateInfo,
    subStickerPathFontIdMap: MutableMap<String, String>,
    baseTime: Double): List<SdkTextModels.SdkTextModel> {
    val subtitleStickList = sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels

    val textModelList = ArrayList<SdkTextModels.SdkTextModel>()

    subtitleStickList.forEach { subSticker ->
      val displayRange = subSticker.base.displayRange
      // The sticker's display range is shifted in place, so each call adds baseTime again to the
      // shared template info. For example, 1.0–3.0 with baseTime 5 becomes 6.0–8.0.
      displayRange.startTime += baseTime
      displayRange.endTime += baseTime
      val sdkTextBean = SubtitleTextFactory.createTextBean(
        subSticker.textModel.flowerWordPath ?: ""
      )
      val subtitleItem = SubtitleItem(subSticker, sdkTextBean)
      // One sticker can yield several text models. All of them are appended in sticker order, and
      // the font map is passed on to the factory.
      val sdkTextModels = SubtitleTextFactory.createTextModel(subtitleItem, subStickerPathFontIdMap)
      textModelList.addAll(sdkTextModels.toList())
    }
    return textModelList
  }

  fun getFontIds(sparkTemplateInfo: SparkTemplateInfo): List<String> {
    val subtitleStickList = sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels
    val subIdList = ArrayList<String>()
    subtitleStickList.forEach { subtitleStickerModel ->
      subIdList.addAll(subtitleStickerModel.textModel.fontId.toList())
    }
    return subIdList
  }
}
