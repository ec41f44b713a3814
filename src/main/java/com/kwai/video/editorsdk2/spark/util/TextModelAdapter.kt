/*
 * Converts text overlays between the editor SDK's nano model (AnimatedSubAsset holding a
 * TextModel) and the spark-side SdkTextModel, in both directions. Each direction copies fields one
 * by one and builds new nested objects for shadow, strokes, fill, background, text layers and
 * animation key frames. The main change in meaning is time: the SDK side stores a start plus a
 * duration, while the spark side stores a start and an end time. The object keeps no state, so
 * either method can be called at any time and in any order.
 */
package com.kwai.video.editorsdk2.spark.util

import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.AnimatedSubAsset
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.DrawableBackground
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.FillContent
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.FillGradient
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.Shadow
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.Stroke
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.SubAssetAnimationKeyFrame
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TextLayerParam
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TextModel
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TextSize
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TimeRange
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel.TimeRangeModel
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel.VideoSubAssetAnimationKeyFrame
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkDrawableBackground
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkFillContent
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkFillGradient
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkShadow
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkStroke
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextLayer
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.SdkTextModel
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels.Size

/**
 * Stateless singleton; both methods build their results only from their arguments.
 */
object TextModelAdapter {

  /**
   * Skips assets whose textModel is null and keeps input order for the rest. For example, three
   * assets where the second has no text model give a list of two.
   */
  fun animatedSubAssetAdaptToTextModel(animatedSubAssets: Array<AnimatedSubAsset>): List<SdkTextModel> {
    return animatedSubAssets.filter {
      it.textModel != null
    }.map {
      val textModel = SdkTextModel()

      val text = it.textModel
      textModel.text = text.text
      // The SDK's fontSize goes into the field named scale, and textModelAdaptToSdk maps it back.
      textModel.scale = text.fontSize
      textModel.textColor = text.textColor
      textModel.fontPath = text.fontPath
      textModel.alignType = text.alignType
      textModel.autoWrap = text.autoWrap
      // The shadow is set only when the source has one; otherwise the target keeps its own
      // default.
      text.shadow?.let {
        textModel.shadow = SdkShadow().apply {
          this.color = it.color
          this.radius = it.radius
          this.dx = it.dx
          this.dy = it.dy
        }
      }
      textModel.fillBackgroundColor = text.fillBackgroundColor
      // Each stroke becomes a new SdkStroke in the same order, and an empty source array gives an
      // empty array.
      textModel.stroke = text.stroke.map {
        SdkStroke().apply {
          color = it.color
          width = it.width
        }
      }.toTypedArray()
      // Here it is still the asset, so this reads the same TextModel as text. The gradient is set
      // only when present, but imagePath is always copied.
      it.textModel.fillContent?.let {
        textModel.fillContent = SdkFillContent().apply {
          it.gradient?.let {
            gradient = SdkFillGradient().apply {
              colors = it.colors
              type = it.type
            }
          }
          imagePath = it.imagePath
        }
      }
      it.textModel.drawableBackground?.let {
        textModel.drawableBackground = SdkDrawableBackground().apply {
          drawableSize = Size().apply {
            // A missing drawableSize becomes a 0 by 0 size rather than leaving the size unset.
            width = it.drawableSize?.width ?: 0
            height = it.drawableSize?.height ?: 0
          }
          imagePath = it.imagePath
          textRect = it.textRect
        }
      }
      textModel.textLayer = text.textLayerParam.map {
        SdkTextLayer().apply {
          this.color = it.color
          this.offsetX = it.offsetX
          this.offsetY = it.offsetY
        }
      }.toTypedArray()

      // Turns start plus duration into start and end. For example, start 1000 with duration 500
      // gives endTime 1500.
      textModel.displayRange = TimeRangeModel().apply {
        startTime = it.displayRange.start
        // startTime here is the field set on the line above, so that assignment must come first.
        endTime = startTime + it.displayRange.duration
      }

      // Each key frame is rebuilt with the same timing, duration and transform values, in the same
      // order.
      textModel.keyFrames = it.keyFrames.map {
        VideoSubAssetAnimationKeyFrame().apply {
          this.timing = it.timing
          this.duration = it.duration
          this.assetTransform = BaseAssetModel.AssetTransform().apply {
            this.anchorX = it.assetTransformation.anchorX
            this.anchorY = it.assetTransformation.anchorY
            // The SDK's opacity is stored in the field named transparent, with the value
            // unchanged.
            this.transparent = it.assetTransformation.opacity
            this.positionX = it.assetTransformation.positionX
            this.positionY = it.assetTransformation.positionY
            this.rotate = it.assetTransformation.rotate
            this.scaleX = it.assetTransformation.scaleX
            this.scaleY = it.assetTransformation.scaleY
          }
        }
      }.toTypedArray()

      textModel
    }
  }


  /**
   * The reverse of animatedSubAssetAdaptToTextModel, with no filtering, so each input model yields
   * exactly one AnimatedSubAsset in input order. assetId is copied in this direction.
   */
  fun textModelAdaptToSdk(textModels: List<SdkTextModel>): Array<AnimatedSubAsset> {
    return textModels.map {
      AnimatedSubAsset().apply {
        this.assetId = it.assetId
        textModel = TextModel().apply {
          this.text = it.text
          // scale goes back into fontSize.
          this.fontSize = it.scale
          this.textColor = it.textColor
          this.fontPath = it.fontPath
          this.alignType = it.alignType
          this.autoWrap = it.autoWrap
          it.shadow?.let {
            this.shadow = Shadow().apply {
              this.color = it.color
              this.radius = it.radius
              this.dx = it.dx
              this.dy = it.dy
            }
          }

          this.fillBackgroundColor = it.fillBackgroundColor
          this.stroke = it.stroke.map {
            Stroke().apply {
              color = it.color
              width = it.width
            }
          }.toTypedArray()
          // As in the other direction, the gradient is set only when the source has one, and
          // imagePath is always copied.
          it.fillContent?.let {
            this.fillContent = FillContent().apply {
              it.gradient?.let {
                gradient = FillGradient().apply {
                  colors = it.colors
                  type = it.type
                }
              }
              imagePath = it.imagePath
            }
          }

          it.drawableBackground?.let {
            this.drawableBackground = DrawableBackground().apply {
              drawableSize = TextSize().apply {
                width = it.drawableSize?.width ?: 0
                // A missing drawableSize again becomes a 0 by 0 TextSize.
                height = it.drawableSize?.height ?: 0
              }
              imagePath = it.imagePath
              textRect = it.textRect
            }
          }

          // Text layers are named layer so that the lambda's it does not hide the outer
          // SdkTextModel.
          this.textLayerParam = it.textLayer.map { layer ->
            TextLayerParam().apply {
              color = layer.color
              offsetX = layer.offsetX
              offsetY = layer.offsetY
            }
          }.toTypedArray()
        }
        // Turns start and end back into start plus duration. For example, startTime 1000 with
        // endTime 1500 gives duration 500.
        this.displayRange = TimeRange().apply {
          start = it.displayRange.startTime
          // start here is the TimeRange field set just above, so the two assignments must stay in
          // this order.
          duration = it.displayRange.endTime - start
        }
        this.keyFrames = it.keyFrames.map {
          SubAssetAnimationKeyFrame().apply {
            this.timing = it.timing
            this.duration = it.duration
            this.assetTransformation = EditorSdk2.AssetTransform().apply {
              this.anchorX = it.assetTransform.anchorX
              this.anchorY = it.assetTransform.anchorY
              // The value of transparent is written back into opacity.
              this.opacity = it.assetTransform.transparent
              this.positionX = it.assetTransform.positionX
              this.positionY = it.assetTransform.positionY
              this.rotate = it.assetTransform.rotate
              this.scaleX = it.assetTransform.scaleX
              this.scaleY = it.assetTransform.scaleY
            }
          }
        }.toTypedArray()
      }
    }.toTypedArray()

  }

}
