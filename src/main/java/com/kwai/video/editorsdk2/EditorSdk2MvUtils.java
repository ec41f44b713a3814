/*
 * Builds editable video projects from template directories and rewrites the crop and source file
 * of the template's replaceable assets. A template with a "project" file is loaded through
 * TemplateManager and yields track assets (TEMPLATE_TYPE_SPARK). Other templates are assembled
 * from settings.json, assets.json and config.json into one background track plus animated
 * sub-assets (TEMPLATE_TYPE_MV). Both paths return an EditorSdk2MvCreationResult that holds the
 * project, one EditorSdk2MvAsset per template asset, render positions and output size. The lookup
 * and replace helpers then edit that project in place: they match sub-assets by externalAssetId
 * and track assets by the decimal text of assetId.
 */
package com.kwai.video.editorsdk2;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.spark.template.ExtraInterface;
import com.kwai.video.editorsdk2.spark.template.LogInterface;
import com.kwai.video.editorsdk2.spark.template.SparkReplaceableAsset;
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo;
import com.kwai.video.editorsdk2.spark.template.TemplateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorSdk2MvUtils {

  private static final String LOG_TAG = "EditorSdk2MvUtils";
  /**
   * A rectangle kept as a center point plus width and height; each edge getter adds or subtracts
   * half the size, e.g. positionX 50 and relativeW 20 give left 40 and right 60.
   */
  public static final class RectanglePos {

    public double positionX;
    public double positionY;
    public double relativeW;
    public double relativeH;

    public double getPositionX() {
      return positionX;
    }

    public double getPositionY() {
      return positionY;
    }

    public double getRelativeH() {
      return relativeH;
    }

    public double getRelativeW() {
      return relativeW;
    }

    public double getLeftPos() {
      return positionX - relativeW / 2;
    }

    public double getRightPos() {
      return positionX + relativeW / 2;
    }

    public double getTopPos() {
      return positionY - relativeH / 2;
    }

    public double getBottomPos() {
      return positionY + relativeH / 2;
    }
  }

  /**
   * Copies the transform's position and turns its scale into a size relative to the reference,
   * e.g. reference width 1000, scaleX 50 and crop width 500 give relativeW 100. cropOptions and
   * its transform must be non-null. Because scale is a double, a zero crop width yields an
   * infinite or NaN size rather than an exception.
   */
  public static RectanglePos getRectanglePosForCropOptions(
      int referenceWidth,
      int referenceHeight,
      EditorSdk2.CropOptions cropOptions) {

    int w = cropOptions.width;
    int h = cropOptions.height;
    EditorSdk2.AssetTransform transform = cropOptions.transform;

    RectanglePos rectanglePos = new RectanglePos();
    rectanglePos.positionX = transform.positionX;
    rectanglePos.positionY = transform.positionY;
    rectanglePos.relativeW = referenceWidth * transform.scaleX / w;
    rectanglePos.relativeH = referenceHeight * transform.scaleY / h;
    return rectanglePos;
  }

  /**
   * Returns the index of the first track asset whose assetId, written as a decimal string, equals
   * externalAssetId, or -1 for null or empty input. The match is exact text, so "007" never
   * matches assetId 7.
   */
  public static int findTrackAssetIndex(EditorSdk2.VideoEditorProject project,
                                        String externalAssetId) {
    if (externalAssetId == null || project == null
        || project.trackAssets == null || project.trackAssets.length <= 0) {
      return -1;
    }

    for (int i = 0; i < project.trackAssets.length; ++i) {
      if (Long.toString(project.trackAssets[i].assetId).equals(externalAssetId)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Collects every sub-asset whose externalAssetId equals the given id, in project order. For null
   * or empty input it returns an empty list, never null, so callers can test the size directly.
   */
  public static List<EditorSdk2.AnimatedSubAsset> getListForAllMatchedAnimatedSubAssets(
      EditorSdk2.VideoEditorProject project,
      String externalAssetId) {

    List<EditorSdk2.AnimatedSubAsset> allSubAssets = new ArrayList<>();
    if (externalAssetId == null || project == null
        || project.animatedSubAssets == null || project.animatedSubAssets.length <= 0) {
      return allSubAssets;
    }

    for (int i = 0; i < project.animatedSubAssets.length; ++i) {
      EditorSdk2.AnimatedSubAsset subAsset = project.animatedSubAssets[i];
      if (subAsset.externalAssetId.equals(externalAssetId)) {
        allSubAssets.add(subAsset);
      }
    }
    return allSubAssets;
  }

  public static List<EditorSdk2.TrackAsset> getListForAllMatchedTrackAssets(
      EditorSdk2.VideoEditorProject project,
      String externalAssetId) {

    List<EditorSdk2.TrackAsset> allTrackAsset = new ArrayList<>();
    if (externalAssetId == null || project == null
        || project.trackAssets == null || project.trackAssets.length <= 0) {
      return allTrackAsset;
    }

    for (int i = 0; i < project.trackAssets.length; ++i) {
      EditorSdk2.TrackAsset trackAsset = project.trackAssets[i];
      if (Long.toString(trackAsset.assetId).equals(externalAssetId)) {
        allTrackAsset.add(trackAsset);
      }
    }
    return allTrackAsset;
  }

  /**
   * Gives each matching sub-asset its own copy of cropOptions by serializing and re-parsing it, so
   * later edits to one sub-asset or to the caller's object do not leak into the others. It returns
   * the match count even when a copy failed and was only logged.
   */
  @Deprecated
  public static int setCropOptionsForAllMatchedAnimatedSubAssets(
      EditorSdk2.VideoEditorProject project, String externalAssetId, EditorSdk2.CropOptions cropOptions) {
    List<EditorSdk2.AnimatedSubAsset> allSubAssets =
        getListForAllMatchedAnimatedSubAssets(project, externalAssetId);
    if (allSubAssets == null || allSubAssets.size() <= 0) {
      return 0;
    }

    for (EditorSdk2.AnimatedSubAsset subAsset : allSubAssets) {
      try {
        subAsset.cropOptions =
            EditorSdk2.CropOptions.parseFrom(MessageNano.toByteArray(cropOptions));
      } catch (InvalidProtocolBufferNanoException e) {
        EditorSdkLogger.e("EditorSdk2MvUtils",
            "setCropOptionsForAllMatchedAnimatedSubAssets() catch protobuf excption: " + e.toString());
      }
    }

    return allSubAssets.size();
  }

  /**
   * Sub-assets take priority. Only when no sub-asset matches does the first matching track asset
   * get a copy. The result is the sub-asset count, 1 for the track-asset case, or 0 when nothing
   * matched. Other track assets that share the same id are left unchanged.
   */
  public static int setCropOptionsForAllMatchedAssets(
      EditorSdk2.VideoEditorProject project, String externalAssetId, EditorSdk2.CropOptions cropOptions) {
    List<EditorSdk2.AnimatedSubAsset> allSubAssets =
        getListForAllMatchedAnimatedSubAssets(project, externalAssetId);
    int index = findTrackAssetIndex(project, externalAssetId);
    if (allSubAssets != null && allSubAssets.size() > 0) {
      for (EditorSdk2.AnimatedSubAsset subAsset : allSubAssets) {
        try {
          subAsset.cropOptions =
              EditorSdk2.CropOptions.parseFrom(MessageNano.toByteArray(cropOptions));
        } catch (InvalidProtocolBufferNanoException e) {
          EditorSdkLogger.e("EditorSdk2MvUtils",
              "setCropOptionsForAllMatchedAnimatedSubAssets() catch protobuf excption: " + e.toString());
        }
      }
      return allSubAssets.size();
    } else if (index >= 0) {
      try {
        project.trackAssets[index].cropOptions =
            EditorSdk2.CropOptions.parseFrom(MessageNano.toByteArray(cropOptions));
      } catch (InvalidProtocolBufferNanoException e) {
        EditorSdkLogger.e("EditorSdk2MvUtils",
            "setCropOptionsForAllMatchedAssets() catch protobuf excption: " + e.toString());
      }
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Finds the first replaceable template asset whose refId equals assetId and computes a crop that
   * maps the new asset size onto that area. Flag 16 has bit 0x20 clear, so the fill branch is
   * used. It returns null when the result is null or no replaceable asset matches.
   */
  public static EditorSdk2.CropOptions getCropOptionsForAssetId(
      int assetWidth, int assetHeight, EditorSdk2MvCreationResult mvCreationResult, String assetId) {
    EditorSdk2.CropOptions cropOptions = null;
    if (mvCreationResult != null) {
      for (EditorSdk2MvAsset asset: mvCreationResult.getMvAssets()) {
        if (asset.isReplaceable() && asset.getRefId().equals(assetId)) {
          cropOptions = EditorSdk2MvUtils.getCropOptionsByReplaceableAssetSize(
              assetWidth, assetHeight, asset.getWidth(), asset.getHeight(), 16);
          break;
        }
      }
    }

    return cropOptions;
  }

  /**
   * Replaces the file of every matching sub-asset and then measures the first one's new size. From
   * that size it derives a single crop and writes a copy of it into all matches. It returns that
   * crop, or null when nothing matched or any step threw, in which case the exception is only
   * logged.
   */
  @Deprecated
  public static EditorSdk2.CropOptions replaceFileForAllMatchedAnimatedSubAssets(
      EditorSdk2.VideoEditorProject project,
      EditorSdk2MvCreationResult mvCreationResult,
      String externalAssetId, String filePath) {
    EditorSdk2.CropOptions newCropOptions = null;
    try {
      List<EditorSdk2.AnimatedSubAsset> allSubAssets =
          getListForAllMatchedAnimatedSubAssets(project, externalAssetId);
      if (allSubAssets != null && allSubAssets.size() > 0) {
        for (EditorSdk2.AnimatedSubAsset subAsset : allSubAssets) {
          EditorSdk2Utils.animatedSubAssetReplaceFile(subAsset, filePath);
        }

        newCropOptions = getCropOptionsForAssetId(
            EditorSdk2Utils.getAnimatedSubAssetWidth(allSubAssets.get(0)),
            EditorSdk2Utils.getAnimatedSubAssetHeight(allSubAssets.get(0)),
            mvCreationResult, externalAssetId);

        setCropOptionsForAllMatchedAnimatedSubAssets(project, externalAssetId, newCropOptions);
        return newCropOptions;
      }
    } catch (Exception e) {
      EditorSdkLogger.e("EditorSdk2MvUtils", "replaceFileForAllMatchedAnimatedSubAssets excption: " + e.toString());
    }

    return null;
  }


  /**
   * Dispatches on template type; mvCreationResult must be non-null. MV templates go through the
   * sub-asset path. TEMPLATE_TYPE_SPARK templates replace the file of the first matching track
   * asset, size the crop from its new dimensions and apply it with
   * setCropOptionsForAllMatchedAssets. That call writes to matching sub-assets if any exist,
   * otherwise to this track asset. Any other type, or no match, returns null.
   */
  public static EditorSdk2.CropOptions replaceFileForAllMatchedAssets(
      EditorSdk2.VideoEditorProject project,
      EditorSdk2MvCreationResult mvCreationResult,
      String externalAssetId, String filePath) {
    if (mvCreationResult.getTemplateType() == EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_MV) {
      return replaceFileForAllMatchedAnimatedSubAssets(project, mvCreationResult, externalAssetId, filePath);
    } else if (mvCreationResult.getTemplateType() == EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_SPARK) {
      int index = findTrackAssetIndex(project, externalAssetId);
      if (index >= 0) {
        try {
          EditorSdk2Utils.trackAssetReplaceFile(project.trackAssets[index], filePath);
          EditorSdk2.CropOptions newCropOptions = getCropOptionsForAssetId(
              EditorSdk2Utils.getTrackAssetWidth(project.trackAssets[index]),
              EditorSdk2Utils.getTrackAssetHeight(project.trackAssets[index]),
              mvCreationResult, externalAssetId);
          setCropOptionsForAllMatchedAssets(project, externalAssetId, newCropOptions);
          return newCropOptions;
        } catch (Exception e) {
          EditorSdkLogger.e("EditorSdk2MvUtils", "replaceFileForAllMatchedAnimatedSubAssets excption: " + e.toString());
        }
      }
    }

    return null;
  }

  /**
   * Scale is a percentage of the asset size and position is the rectangle's offset from the canvas
   * center, negated and measured in rectangle widths. Example: canvas 1000x800, rectangle at
   * (300,400) sized 200x100, asset 400x200 give scale 50/50 and position 100/0.
   */
  public static EditorSdk2.CropOptions getCropOptionsByAssetRectangle(
      int canvasWidth, int canvasHeight, int rectPositionX, int rectPositionY,
      int rectW, int rectH, int assetWidth, int assetHeight) {

    EditorSdk2.CropOptions cropOptions = new EditorSdk2.CropOptions();

    try {
      cropOptions.transform = EditorSdk2Utils.createIdentityTransform();
    } catch (Exception e) {
      EditorSdkLogger.e(LOG_TAG, "createIdentityTransform excption: " + e.toString());
    }
    cropOptions.width = assetWidth;
    cropOptions.height = assetHeight;
    cropOptions.transform.scaleX = 100.0 * rectW / assetWidth;
    cropOptions.transform.scaleY = 100.0 * rectH / assetHeight;
    cropOptions.transform.positionX = -(rectPositionX - canvasWidth / 2.0) * 100.0 / rectW;
    cropOptions.transform.positionY = -(rectPositionY - canvasHeight / 2.0) * 100.0 / rectH;

    return cropOptions;
  }

  /**
   * Width and height always take the replaceable size. If any dimension is 1 or less, the
   * transform stays identity, so degenerate sizes never reach the division. Scales are
   * percentages. For a 1920x1080 source in a 720x720 area, the ratios are 0.375 and about 0.667:
   * fill takes the larger and gives about 66.7, while fit gives 37.5.
   */
  public static EditorSdk2.CropOptions getCropOptionsByReplaceableAssetSize(
      int sourceAssetWidth, int sourceAssetHeight,
      int replaceableAssetWidth, int replaceableAssetHeight, int flag) {

    EditorSdk2.CropOptions cropOptions = new EditorSdk2.CropOptions();

    try {
      cropOptions.transform = EditorSdk2Utils.createIdentityTransform();
    } catch (Exception e) {
      EditorSdkLogger.e(LOG_TAG, "createIdentityTransform excption: " + e.toString());
    }

    cropOptions.width = replaceableAssetWidth;
    cropOptions.height = replaceableAssetHeight;

    if (sourceAssetWidth <= 1 || sourceAssetHeight <= 1
        || replaceableAssetWidth <= 1 || replaceableAssetHeight <= 1) {
      return cropOptions;
    }

    // 0x20: fit inside the replaceable area, otherwise fill it
    if ((flag & 0x20) != 0) {
      double scaleXY =
          Math.min(
              (double) replaceableAssetWidth / (double) sourceAssetWidth,
              (double) replaceableAssetHeight / (double) sourceAssetHeight)
              * 100;
      cropOptions.transform.scaleX = scaleXY;
      cropOptions.transform.scaleY = scaleXY;
    } else {
      double scaleXY =
          Math.max(
              (double) replaceableAssetWidth / (double) sourceAssetWidth,
              (double) replaceableAssetHeight / (double) sourceAssetHeight)
              * 100;
      cropOptions.transform.scaleX = scaleXY;
      cropOptions.transform.scaleY = scaleXY;
    }

    return cropOptions;
  }

  /**
   * Each visibleTime array holds flat start/end pairs, so an entry contributes length/2 ranges
   * with integer division. An odd length of 5 counts as 2. Entries without visibleTime add
   * nothing, and any JSON error is rethrown as MvParseException.
   */
  public static int countVisibleTimeRanges(JSONArray assetsJson) throws MvParseException {
    int result = 0;
    try {
      for (int i = 0; i < assetsJson.length(); ++i) {
        JSONObject obj = assetsJson.getJSONObject(i);
        if (obj.has("visibleTime")) {
          JSONArray visibleTimeArray = obj.getJSONArray("visibleTime");
          result += visibleTimeArray.length() / 2;
        }
      }
    } catch (JSONException e) {
      throw new MvParseException("Error parsing assets.json", e);
    }
    return result;
  }

  /**
   * A missing file surfaces as an IOException from readFileToString. An empty file returns null,
   * and malformed JSON becomes an MvParseException.
   */
  public static JSONObject parseSettingsJson(String path) throws MvParseException, IOException {
    String json = readFileToString(path);
    if (TextUtils.isEmpty(json)) {
      return null;
    }

    try {
      return new JSONObject(json);
    } catch (JSONException e) {
      throw new MvParseException("Error parsing settings.json", e);
    }
  }

  /**
   * Same contract as parseSettingsJson, except the top level must be a JSON array.
   */
  public static JSONArray parseAssetsJson(String path) throws MvParseException, IOException {
    String json = readFileToString(path);
    if (TextUtils.isEmpty(json)) {
      return null;
    }

    try {
      return new JSONArray(json);
    } catch (JSONException e) {
      throw new MvParseException("Error parsing assets.json", e);
    }
  }

  /**
   * Sizes the buffer from available() and decodes the bytes as UTF-8. The finally block closes the
   * stream whether reading succeeds or throws.
   */
  public static String readFileToString(String filename) throws IOException {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(filename);
      byte[] data = new byte[fis.available()];
      fis.read(data);
      return new String(data, "UTF-8");
    } finally {
      if (fis != null) {
        fis.close();
      }
    }
  }

  public static int getTemplateVersion() {
    return 1;
  }

  /**
   * An empty path or a negative decryptKey returns an error result instead of throwing. Without a
   * regular file named "project" inside the template directory, it falls back to the settings.json
   * based builder. Otherwise it loads the template at time 0.0 and rethrows any exception as
   * MvParseException.
   */
  public static EditorSdk2MvCreationResult createProjectWithTemplate(
      String templatePath, int decryptKey, ExtraInterface extraInterface, LogInterface logInterface)
      throws MvParseException, IOException {
    if (TextUtils.isEmpty(templatePath) || decryptKey < 0) {
      return new EditorSdk2MvCreationResultImpl(9, -50001, "invalid param");
    }

    File file = new File(templatePath + File.separator + "project");
    if (!file.exists() || !file.isFile()) {
      return createProjectWithTemplate(templatePath, decryptKey);
    }

    try {
      List<EditorSdk2.TimeRange> replaceableRanges = new ArrayList<>();
      List<Integer> renderPosList = new ArrayList<>();

      // 1. scan replaceable asset
      TemplateManager templateManager = new TemplateManager(extraInterface, logInterface);

      SparkTemplateInfo templateInfo =
          templateManager.parseTemplateData(templatePath);
      EditorSdk2.VideoEditorProject videoProject =
          templateManager.setTemplateData(templateInfo, 0.0);

      // 2. generate mv asset list
      List<EditorSdk2MvAsset> assets = new ArrayList<>();
      // One EditorSdk2MvAsset per track asset, in track order. An asset is replaceable only when
      // its assetId equals the id of a SparkReplaceableAsset. In that case it takes that asset's
      // size, gets a clipped range starting at 0 and a visible range starting at the playback
      // start, both lasting the render duration.
      for (int i = 0; i < videoProject.trackAssets.length; ++i) {
        EditorSdk2MvAssetImpl asset = new EditorSdk2MvAssetImpl();
        asset.setRefId(Long.toString(videoProject.trackAssets[i].assetId));
        asset.setAssetPath(videoProject.trackAssets[i].assetPath);
        asset.setIsReplaceable(false);

        List<SparkReplaceableAsset> replaceableAssets = templateInfo.getReplaceableAssets();
        int sparkAssetIndex = isTrackAssetReplaceable(videoProject, i, replaceableAssets);
        if (sparkAssetIndex >= 0) {
          asset.setWidth(replaceableAssets.get(sparkAssetIndex).getWidth());
          asset.setHeight(replaceableAssets.get(sparkAssetIndex).getHeight());
          asset.setIsReplaceable(true);

          EditorSdk2.TimeRange clipedRange =
              EditorSdk2Utils.createTimeRange(0.0, replaceableAssets.get(sparkAssetIndex).getRenderPosDuration());
          asset.setClipedRange(clipedRange);

          EditorSdk2.TimeRange visibleTimeRange = EditorSdk2Utils.createTimeRange(
              replaceableAssets.get(sparkAssetIndex).getPlayBackPtsStart(),
              replaceableAssets.get(sparkAssetIndex).getRenderPosDuration());

          List<EditorSdk2.TimeRange> ranges = new ArrayList<>();
          ranges.add(visibleTimeRange);
          asset.setVisibleTimeRanges(ranges);

          replaceableRanges.add(visibleTimeRange);

          // Adds 5 ms to the range start in seconds and truncates to whole milliseconds, so a
          // start of 1.5 s gives roughly 1505.
          int renderPos = (int) ((visibleTimeRange.start + 0.5d / 100) * 1000);
          renderPosList.add(renderPos);
        }
        assets.add(asset);
        // Setting externalAssetId to the same decimal string as refId lets later lookups by refId
        // find this track asset.
        videoProject.trackAssets[i].externalAssetId = asset.getRefId();
      }

      // 3. append private data
      List<SparkReplaceableAsset> replaceableAssets = templateInfo.getReplaceableAssets();
      EditorSdk2.AllMvReplaceableAreaDetail allMvReplaceableAreaDetail =
          new EditorSdk2.AllMvReplaceableAreaDetail();
      allMvReplaceableAreaDetail.details =
          new EditorSdk2.MvReplaceableAreaDetail[replaceableAssets.size()];
      for (int i = 0; i < replaceableAssets.size(); ++i) {
        EditorSdk2.ReplaceableAreaInfo info = new EditorSdk2.ReplaceableAreaInfo();
        info.refId = Long.toString(replaceableAssets.get(i).getId());
        info.layerId = 0;
        info.rect = new EditorSdk2.RectF();
        info.rect.left = 0.0f;
        info.rect.top = 0.0f;
        info.rect.right = templateInfo.getProjectWidth() - 1;
        info.rect.bottom = templateInfo.getProjectHeight() - 1;


        EditorSdk2.MvPhotoInfo photoInfo = new EditorSdk2.MvPhotoInfo();
        // Uses the same millisecond formula as renderPosList. It takes the i-th collected visible
        // range, so replaceableRanges must hold at least as many entries as replaceableAssets.
        photoInfo.time = (int) ((replaceableRanges.get(i).start + 0.5d / 100) * 1000);
        EditorSdk2.MvReplaceableAreaDetail detail = new EditorSdk2.MvReplaceableAreaDetail();
        detail.replaceableAreaDetail = new EditorSdk2.ReplaceableAreaInfo[1];
        detail.replaceableAreaDetail[0] = info;
        detail.info = photoInfo;

        allMvReplaceableAreaDetail.details[i] = detail;
      }
      videoProject.privateData = new EditorSdk2.VideoEditorProjectPrivate();
      videoProject.privateData.isSparkMv = true;
      videoProject.privateData.sparkMvReplaceableAreaDetail = allMvReplaceableAreaDetail;

      // 4. generate project
      EditorSdk2MvCreationResultImpl result = new EditorSdk2MvCreationResultImpl();
      result.setProject(videoProject);
      result.setMvAssets(assets);
      result.setRenderPosList(renderPosList);
      result.setTemplateType(EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_SPARK);
      result.setVideoWidth(templateInfo.getProjectWidth());
      result.setVideoHeight(templateInfo.getProjectHeight());

      return result;
    } catch (Exception e) {
      throw new MvParseException("Error parsing settings.json: " + e.toString(), e);
    }
  }

  /**
   * Returns the index of the first replaceable asset whose numeric id equals the track asset's
   * assetId, or -1. assetIndex must be a valid index into project.trackAssets.
   */
  public static int isTrackAssetReplaceable(EditorSdk2.VideoEditorProject project,
      int assetIndex, List<SparkReplaceableAsset> replaceableAssets) {
    for (int j = 0; j < replaceableAssets.size(); ++j) {
      if (replaceableAssets.get(j).getId() == project.trackAssets[assetIndex].assetId) {
        return j;
      }
    }

    return -1;
  }

  /**
   * Throws IOException for an empty path, a missing settings.json, or an empty settings file. A
   * missing "activityId" key throws MvParseException.
   */
  public static String getActivityIdWithTemplate(String mvTemplatePath) throws MvParseException, IOException {
    if (TextUtils.isEmpty(mvTemplatePath)) {
      EditorSdkLogger.e(LOG_TAG, "getActivityIdWithTemplate directory is empty");
      throw new IOException("getActivityIdWithTemplate directory is empty");
    }

    File file = new File(mvTemplatePath, "settings.json");
    if (!file.exists()) {
      EditorSdkLogger.e(LOG_TAG, "getActivityIdWithTemplate directory not exists! dir: " + mvTemplatePath);
      throw new IOException("getActivityIdWithTemplate directory not exists!");
    }

    JSONObject settingsJson = parseSettingsJson(file.toString());
    if (settingsJson == null) {
      throw new IOException("getActivityIdWithTemplate parseSettingsJson failed! path: " + file.toString());
    }

    try {
      String activityId = settingsJson.getString("activityId");
      return activityId;
    } catch (JSONException e) {
      throw new MvParseException("Error parsing settings.json: " + e.toString(), e);
    }
  }

  /**
   * The same invalid-parameter check as the four-argument overload. It does not inspect the
   * decryptKey value further here; that value only serves as the default decryption method.
   */
  public static EditorSdk2MvCreationResult createProjectWithTemplate(
      String templatePath, int decryptKey)
      throws MvParseException, IOException {
    if (TextUtils.isEmpty(templatePath) || decryptKey < 0) {
      return new EditorSdk2MvCreationResultImpl(9, -50001, "invalid param");
    }

    List<EditorSdk2MvAsset> mvAssets = new ArrayList<>();

    String configJsonPath = templatePath + "/config.json";
    File configJsonFile = new File(configJsonPath);

    // A missing settings.json or assets.json throws IOException from readFileToString before the
    // check below. That check therefore rejects empty files and a missing config.json, whose path
    // is only handed on to the project.
    JSONObject currentSettingsJson = parseSettingsJson(templatePath + "/settings.json");
    JSONArray currentAssetsJson = parseAssetsJson(templatePath + "/assets.json");

    if (currentSettingsJson == null || currentAssetsJson == null ||
        !configJsonFile.exists()) {
      return new EditorSdk2MvCreationResultImpl(9, -50002, "error parse json");
    }

    String bgvideo;
    int blendMode;
    JSONArray replaceableAreas;
    int mvRenderOrder;
    int decryptMethod;
    int projectWidth;
    int projectHeight;
    boolean needRestoreAlpha;
    String projectAudioPath = null;
    List<Integer> photoRenderPos = new ArrayList<>();

    // backgroundVideo, editPhotos, width and height are required. blendMode and order default to
    // 0, restoreAlpha to true, and decryptKey to the method argument.
    try {
      bgvideo = currentSettingsJson.getString("backgroundVideo");
      blendMode = currentSettingsJson.optInt("blendMode");
      replaceableAreas = currentSettingsJson.getJSONArray("editPhotos");
      mvRenderOrder = currentSettingsJson.optInt("order");
      needRestoreAlpha = currentSettingsJson.optBoolean("restoreAlpha", true);
      projectWidth = currentSettingsJson.getInt("width");
      projectHeight = currentSettingsJson.getInt("height");
      decryptMethod = currentSettingsJson.optInt("decryptKey", decryptKey);
    } catch (JSONException e) {
      throw new MvParseException("Error parsing settings.json: " + e.toString(), e);
    }

    // backgroundAudio is optional; its absence is only logged, and projectAudioPath stays null.
    try {
      projectAudioPath = currentSettingsJson.getString("backgroundAudio");
    } catch (JSONException e) {
      e.printStackTrace();
      EditorSdkLogger.w(LOG_TAG, "Settings.json do not has backgroundAudio. path: " + templatePath);
    }

    if (TextUtils.isEmpty(bgvideo) || blendMode < 0 || replaceableAreas == null) {
      return new EditorSdk2MvCreationResultImpl(9, -50002, "invalid bgVideo/blendMode/photoPos");
    }

    EditorSdk2.VideoEditorProject videoProject;
    EditorSdk2.VideoEditorProject resultVideoProject = null;
    // For a single-image background, duration in settings.json is given in milliseconds and
    // becomes a range from 0 in seconds, e.g. 3000 gives 0 to 3 s. When the key is missing,
    // optDouble yields NaN.
    videoProject = EditorSdk2Utils.createProjectWithFile(templatePath + File.separator + bgvideo);
    if (!TextUtils.isEmpty(bgvideo) && EditorSdk2Utils.isSingleImagePath(bgvideo)) {
      videoProject.trackAssets[0].clippedRange =
          EditorSdk2Utils.createTimeRange(0d, (double) currentSettingsJson.optDouble("duration") / 1000);
    }
    if (needRestoreAlpha) {
      videoProject.trackAssets[0].alphaInfo = 1;
    }

    if (!TextUtils.isEmpty(projectAudioPath)) {
      videoProject.trackAssets[0].assetAudioPath = templatePath + File.separator + projectAudioPath;
      videoProject.trackAssets[0].volume = 1d;
    }

    videoProject.isKwaiMv = true;
    videoProject.kwaiMvParam = new EditorSdk2.KwaiMvParam();
    videoProject.kwaiMvParam.templateDirectory = templatePath;
    videoProject.kwaiMvParam.configJsonPath = configJsonPath;
    videoProject.kwaiMvParam.blendMode = blendMode;
    videoProject.kwaiMvParam.encyptedMethod = decryptMethod;
    videoProject.kwaiMvParam.renderOrder = mvRenderOrder;


    // count equals the number of start/end pairs the loop below consumes, since both use length/2.
    // The loop therefore fills every slot of animatedSubAssets exactly once.
    int count = countVisibleTimeRanges(currentAssetsJson);
    if (count <= 0) {
      return new EditorSdk2MvCreationResultImpl(9, -50002, "empty asset array");
    }
    videoProject.animatedSubAssets =
        new EditorSdk2.AnimatedSubAsset[count];
    int currentIndex = 0;
    for (int i = 0; i < currentAssetsJson.length(); ++i) {
      JSONObject obj = null;
      try {
        obj = currentAssetsJson.getJSONObject(i);
        if (!obj.has("visibleTime")) {
          // 此素材没有可见时间，不需要参与渲染
          continue;
        }

        // check whether the file exists
        String[] exts = {"png", "PNG", "jpg", "JPG", "jpeg", "JPEG"};
        boolean fileExists = true;
        String photoPath = templatePath + File.separator + obj.getString("p");
        File file = new File(photoPath);
        if (!(file.exists() && file.isFile())) {
          fileExists = false;
          int dotIndex = photoPath.lastIndexOf(".");
          if (dotIndex > 0) {
            String ext = photoPath.substring(dotIndex + 1);
            for (String item : exts) {
              if (ext.equals(item)) {
                for (String newExt : exts) {
                  String newPath = photoPath.substring(0, dotIndex + 1) + newExt;
                  file = new File(newPath);
                  if (file.exists() && file.isFile()) {
                    fileExists = true;
                    photoPath = newPath;
                    break;
                  }
                }
                break;
              }
            }
          }
        }

        // Returns an error result and abandons the partly built project.
        if (!fileExists) {
          return new EditorSdk2MvCreationResultImpl(9, -50002,
              "File \"" + photoPath + "\" not exist.");
        }

        JSONArray timeMap = obj.optJSONArray("tm");

        JSONArray visibleTimeRange = obj.getJSONArray("visibleTime");

        // The group defaults to the asset id, and an integer ky_groupId in metadata overrides it.
        // Metadata that fails to parse is logged and leaves metadataJsonObject null, which also
        // disables the face magic step below.
        String groupId = obj.getString("id");
        String metadata = obj.optString("metadata", "{}");
        JSONObject metadataJsonObject = null;
        if (!metadata.equals("{}")) {
          try {
            metadataJsonObject = new JSONObject(metadata);
            int group = metadataJsonObject.optInt("ky_groupId", Integer.MIN_VALUE);
            if (group != Integer.MIN_VALUE) {
              groupId = String.valueOf(group);
            }
          } catch (JSONException e2) {
            EditorSdkLogger.w(LOG_TAG, "asset.json " + i + " current index " + currentIndex +
                " metadata parse error. path: " + templatePath);
          }
        }

        List<EditorSdk2.TimeRange> timeRanges = new ArrayList<>();
        // Each start/end pair becomes its own sub-asset with duration end minus start. visibleTime
        // [1.0, 3.5, 6, 8] yields sub-assets at 1.0 for 2.5 s and at 6 for 2 s. A trailing
        // unpaired value is ignored. externalAssetId uses the raw id, not groupId.
        for (int j = 0; j + 1 < visibleTimeRange.length(); j += 2) {
          videoProject.animatedSubAssets[currentIndex] =
              EditorSdk2Utils.openAnimatedSubAsset(photoPath);
          videoProject.animatedSubAssets[currentIndex].renderType = 2;
          videoProject.animatedSubAssets[currentIndex].externalAssetId = obj.getString("id");
          videoProject.animatedSubAssets[currentIndex].displayRange =
              EditorSdk2Utils.createTimeRange(
                  visibleTimeRange.getDouble(j), visibleTimeRange.getDouble(j + 1) - visibleTimeRange.getDouble(j));

          EditorSdk2.TimeRange visibleRange = EditorSdk2Utils.createTimeRange(
              videoProject.animatedSubAssets[currentIndex].displayRange.start,
              videoProject.animatedSubAssets[currentIndex].displayRange.duration);

          timeRanges.add(visibleRange);

          // One key frame spans the whole display duration with an identity transform.
          EditorSdk2.SubAssetAnimationKeyFrame keyFrame = new EditorSdk2.SubAssetAnimationKeyFrame();
          keyFrame.duration = visibleTimeRange.getDouble(j + 1) - visibleTimeRange.getDouble(j);
          keyFrame.assetTransformation = EditorSdk2Utils.createIdentityTransform();

          videoProject.animatedSubAssets[currentIndex].keyFrames = new EditorSdk2.SubAssetAnimationKeyFrame[]{keyFrame};
          // The crop frame starts at the template's w and h with identity scale. The replace
          // methods later overwrite this crop.
          videoProject.animatedSubAssets[currentIndex].cropOptions = new EditorSdk2.CropOptions();
          videoProject.animatedSubAssets[currentIndex].cropOptions.width = obj.getInt("w");
          videoProject.animatedSubAssets[currentIndex].cropOptions.height = obj.getInt("h");
          videoProject.animatedSubAssets[currentIndex].cropOptions.transform =
              EditorSdk2Utils.createIdentityTransform();

          // requireClipBody is only turned on, never off. A missing extraRequirement or flag is
          // logged at info level and skipped.
          try {
            JSONObject obj2 = obj.getJSONObject("extraRequirement");
            Boolean requireClipBody = obj2.getBoolean("requireClipBody");
            if (requireClipBody) {
              videoProject.animatedSubAssets[currentIndex].requireClipBody = true;
            }
          } catch (JSONException e2) {
            EditorSdkLogger.i(LOG_TAG, "asset.json " + i + " current index " + currentIndex +
                " do not has extraRequirement. path: " + templatePath);
          }

          // ky_fmName names a directory inside the template whose params.txt is the index file.
          // The effect runs over the same range as the sub-asset.
          if (metadataJsonObject != null) {
            EditorSdk2.WesterosFaceMagicParam westerosFaceMagicParam = null;
            String stickerName = metadataJsonObject.optString("ky_fmName", "");
            if (!stickerName.isEmpty()) {
              westerosFaceMagicParam = new EditorSdk2.WesterosFaceMagicParam();
              westerosFaceMagicParam.assetDir = templatePath + File.separator + stickerName;
              westerosFaceMagicParam.indexFile = westerosFaceMagicParam.assetDir + File.separator + "params.txt";
              westerosFaceMagicParam.trackAssetTimeRange = EditorSdk2Utils.createTimeRange(
                  videoProject.animatedSubAssets[currentIndex].displayRange.start,
                  videoProject.animatedSubAssets[currentIndex].displayRange.duration);
              videoProject.animatedSubAssets[currentIndex].westerosFaceMagicParam = westerosFaceMagicParam;
            }
          }

          // Two passes over the time map. The first counts the key frames whose originalPts falls
          // inside the display range, so the array can be sized exactly. The second fills it.
          // originalPts is rebased to the range start, so a range starting at 2.0 turns 2.5 into
          // 0.5, while mappedPts is kept as given.
          if (timeMap != null) {
            int inRangeKeyFrameCount = 0;
            EditorSdk2.TimeRange trackAssetTimeRange = videoProject.animatedSubAssets[currentIndex].displayRange;
            for (int j2 = 0; j2 < timeMap.length(); ++j2) {
              JSONObject key_frame = timeMap.getJSONObject(j2);
              double originalPts = key_frame.getDouble("originalPts");
              if (EditorSdk2Utils.isPtsInsideTimeRange(trackAssetTimeRange, originalPts)) {
                ++inRangeKeyFrameCount;
              }
            }

            EditorSdk2.TimeMapKeyFrame[] keyFrames = new EditorSdk2.TimeMapKeyFrame[inRangeKeyFrameCount];
            int keyFrameIndex = 0;
            for (int j2 = 0; j2 < timeMap.length(); ++j2) {
              JSONObject key_frame = timeMap.getJSONObject(j2);
              double originalPts = key_frame.getDouble("originalPts");
              if (EditorSdk2Utils.isPtsInsideTimeRange(trackAssetTimeRange, originalPts)) {
                keyFrames[keyFrameIndex] = new EditorSdk2.TimeMapKeyFrame();
                keyFrames[keyFrameIndex].isHold = key_frame.optBoolean("isHold", false);
                keyFrames[keyFrameIndex].mappedTrackAssetPts = key_frame.getDouble("mappedPts");
                keyFrames[keyFrameIndex].originalTrackAssetPts =
                    key_frame.getDouble("originalPts") - trackAssetTimeRange.start;
                keyFrames[keyFrameIndex].nextBazierIn = EditorSdk2Utils.createDefaultBazierIn();

                // Default curve handles are overridden only when the array has exactly two values.
                // Missing elements fall back to 0 for the in handle and 1 for the out handle.
                JSONArray nextBazierIn = key_frame.optJSONArray("nextBazierIn");
                if (nextBazierIn != null && nextBazierIn.length() == 2) {
                  keyFrames[keyFrameIndex].nextBazierIn.x = nextBazierIn.optDouble(0, 0.0d);
                  keyFrames[keyFrameIndex].nextBazierIn.y = nextBazierIn.optDouble(1, 0.0d);
                }

                keyFrames[keyFrameIndex].lastBazierOut = EditorSdk2Utils.createDefaultBazierOut();
                JSONArray lastBazierOut = key_frame.optJSONArray("lastBazierOut");
                if (lastBazierOut != null && lastBazierOut.length() == 2) {
                  keyFrames[keyFrameIndex].lastBazierOut.x = lastBazierOut.optDouble(0, 1.0d);
                  keyFrames[keyFrameIndex].lastBazierOut.y = lastBazierOut.optDouble(1, 1.0d);
                }

                ++keyFrameIndex;
              }
            }

            videoProject.animatedSubAssets[currentIndex].timeMap = new EditorSdk2.TimeMapParams();
            videoProject.animatedSubAssets[currentIndex].timeMap.keyFrames = keyFrames;
            videoProject.animatedSubAssets[currentIndex].timeMap.originalDuration = trackAssetTimeRange.duration;
          }

          ++currentIndex;
        }

        // One EditorSdk2MvAsset per JSON entry, not per range, carrying all of its visible ranges.
        // A missing "replaceable", "w", "h" or "p" throws and aborts creation.
        EditorSdk2MvAssetImpl asset = new EditorSdk2MvAssetImpl();
        asset.setRefId(obj.getString("id"));
        asset.setGroupId(groupId);
        asset.setPicture(obj.getString("p"));
        asset.setAssetPath(photoPath);
        asset.setWidth(obj.getInt("w"));
        asset.setHeight(obj.getInt("h"));
        asset.setIsReplaceable(obj.getBoolean("replaceable"));
        asset.setVisibleTimeRanges(timeRanges);

        JSONObject extraRequirement = obj.optJSONObject("extraRequirement");
        if (extraRequirement != null) {
          asset.setRequireClipBody(extraRequirement.optBoolean("requireClipBody", false));
          asset.setRequireFacialReco(extraRequirement.optBoolean("requireFacialReco", false));
          asset.setRequireFaceBlend(extraRequirement.optBoolean("requireFaceBlend", false));

          JSONObject requireServerProcessing = extraRequirement.optJSONObject("requireServerProcessing");
          if (requireServerProcessing != null) {
            asset.setServiceType(requireServerProcessing.optString("serviceType"));
            asset.setReturnMediaType(requireServerProcessing.optString("returnMediaType"));
          }
        }

        mvAssets.add(asset);
      } catch (Exception e) {
        throw new MvParseException("Error parsing assets.json: " + e.toString(), e);
      }
    }

    // One photo info per editPhotos entry. Its integer time is used as given and is also recorded
    // in the render position list.
    videoProject.kwaiMvParam.mvPhotoInfos =
        new EditorSdk2.MvPhotoInfo[replaceableAreas.length()];

    for (int i = 0; i < replaceableAreas.length(); ++i) {
      try {
        JSONObject photoInfo = replaceableAreas.getJSONObject(i);
        videoProject.kwaiMvParam.mvPhotoInfos[i] = new EditorSdk2.MvPhotoInfo();
        videoProject.kwaiMvParam.mvPhotoInfos[i].time = photoInfo.getInt("time");
        photoRenderPos.add(videoProject.kwaiMvParam.mvPhotoInfos[i].time);

        List<EditorSdk2.MvReplaceAreaRule> replaceAreaRules = new ArrayList<>();
        // "rule" is optional, but when present its "skip" object is required. Every key in "skip"
        // becomes one rule with an integer value.
        if (photoInfo.has("rule")) {
          JSONObject rule = photoInfo.getJSONObject("rule");
          if (rule != null) {
            JSONObject skipRule = rule.getJSONObject("skip");
            if (skipRule != null) {
              for (Iterator<String> skipRuleIter = skipRule.keys(); skipRuleIter.hasNext(); ) {
                EditorSdk2.MvReplaceAreaRule replaceAreaRule = new EditorSdk2.MvReplaceAreaRule();
                replaceAreaRule.key = skipRuleIter.next();
                replaceAreaRule.val = skipRule.getInt(replaceAreaRule.key);

                replaceAreaRules.add(replaceAreaRule);
              }
            }
          }
        }

        // rules stays unset when no skip rules were found.
        if (replaceAreaRules.size() > 0) {
          videoProject.kwaiMvParam.mvPhotoInfos[i].rules =
              new EditorSdk2.MvReplaceAreaRule[replaceAreaRules.size()];
          for (int j = 0; j < replaceAreaRules.size(); ++j) {
            videoProject.kwaiMvParam.mvPhotoInfos[i].rules[j] = replaceAreaRules.get(j);
          }
        }
      } catch (JSONException e) {
        throw new MvParseException("Error parsing settings.json: " + e.toString(), e);
      }
    }

    resultVideoProject = videoProject;

    EditorSdk2MvCreationResultImpl result = new EditorSdk2MvCreationResultImpl();
    result.setProject(resultVideoProject);
    result.setRenderPosList(photoRenderPos);
    result.setVideoHeight(projectHeight);
    result.setVideoWidth(projectWidth);
    result.setMvAssets(mvAssets);
    result.setTemplateType(EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_MV);
    return result;
  }
}
