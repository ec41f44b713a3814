/*
 * Bundles the inputs for one analyzer run: the editor project, export path and options, which
 * stages to run, the model type and the minimum bitrates.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@Keep
public class CAPERunParams {
    public EditorSdk2.VideoEditorProject project;
    /**
     * Starts as an empty string, while the other references start as null.
     */
    public String exportFilePath = "";
    public EditorSdk2.ExportOptions exportOptions;

    public AnalyzerFlag runFlag;

    public CAPEModelType capeModelType;

    public long minSwBitrate;
    public long minHwBitrate;

    public boolean judgeSkipInternal;

    @Keep
    public enum AnalyzerFlag {
        RUN_ALL,
        RUN_ENCODE_ANALYZER,
        RUN_UPLOAD_DECISION,
    }
}
