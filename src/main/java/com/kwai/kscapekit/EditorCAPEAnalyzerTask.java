/*
 * Wraps a native task that decides whether an edited video can skip transcoding, runs CAPE
 * analysis and picks encoder type and bitrate. The constructor creates the native task and keeps
 * its address. run works out the export size, passes device encode speeds to the native task once,
 * builds an EncodeAnalyzerConfig and blocks in runNative. onNativeResultCallback writes the chosen
 * settings back into the export options given to run and into capeStatsUnit. A zero address means
 * no native task exists, and run, cancel, release and setEncodeSpeed each check for it first.
 */
package com.kwai.kscapekit;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;

import com.kwai.kscapekit.data.CAPEAnalyzeStats;
import com.kwai.kscapekit.data.CAPEBizType;
import com.kwai.kscapekit.data.CAPERunParams;
import com.kwai.kscapekit.data.CAPEStatsUnit;
import com.kwai.kscapekit.data.EncodeAnalyzerConfig;
import com.kwai.kscapekit.data.PrivateEncodeParams;
import com.kwai.kscapekit.data.UploadDecisionStats;
import com.kwai.kscapekit.logger.KSCAPELogger;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.benchmark.BenchmarkEncodeResult;
import com.kwai.video.editorsdk2.benchmark.BenchmarkResult;
import com.kwai.video.editorsdk2.benchmark.BenchmarkSizeResult;
import com.kwai.video.editorsdk2.decoder.FrameDecoder;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;

/**
 * 对于一个视频工程，进行以下三步操作
 * （1）判断是否跳过转码
 * （2）如果不跳过，CAPE分析
 * （3）根据CAPE分析结果和benchmark测速结果，进行码率决策。
 */
@Keep
public class EditorCAPEAnalyzerTask {
    public static final String TAG = "capekit-EditorCAPEAnalyzerTask";
    public static final int RUN_RESULT_SUC = 0;
    public static final int RUN_RESULT_RUN_ERROR = -1;
    public static final int RUN_RESULT_INIT_ERROR = -2;
    public static final int RUN_RESULT_SPEED_NOT_SET_ERROR = -3;

    /**
     * Zero when the native task was never created or has been released. It is volatile, so a write
     * is seen by other threads, such as one calling cancel while run blocks.
     */
    public volatile long mNativeTaskAddress = 0;
    public final Object mLock = new Object();
    public BenchmarkResult mBenchmarkResult = null;
    /**
     * Becomes true once speeds reach the native task, either through the benchmark path in run or
     * through setEncodeSpeed. While it is false, run rejects RUN_ALL and RUN_UPLOAD_DECISION.
     */
    public boolean mIsSpeedSet = false;
    /**
     * When params.judgeSkipInternal is false, run turns on the skip-transcode check only if this
     * value is positive.
     */
    public int mUploadSkipMaxBytes = 0;
    public CAPEStatsUnit capeStatsUnit = new CAPEStatsUnit(); //结果统计类
    /**
     * The gear sizes are portrait (width below height), but getBenchmarkType compares only their
     * areas, so the export's orientation does not change the bucket.
     */
    public static final int EXPORT_WIDTH_4K = 2160;
    public static final int EXPORT_HEIGHT_4K = 3840;
    public static final int EXPORT_WIDTH_1080P = 1080;
    public static final int EXPORT_HEIGHT_1080P = 1920;
    public static final int EXPORT_WIDTH_720P = 720;
    public static final int EXPORT_HEIGHT_720P = 1280;
    public static final int EXPORT_WIDTH_540P = 576;
    public static final int EXPORT_HEIGHT_540P = 1024;
    /**
     * Holds the same object as params.exportOptions, not a copy, so the callback's changes also
     * appear in the caller's options.
     */
    public EditorSdk2.ExportOptions mExportOptions = null;

    public String mSessionId;

    //是否决策出跳过转码，默认为false
    public boolean mSkipTranscode = false;

    /**
     * 构造方法
     *
     * @param bizType 业务类型
     * @param isHw    是否硬编
     */
    @SneakyThrows
    public EditorCAPEAnalyzerTask(CAPEBizType bizType, boolean isHw, boolean ksPreferH265, int uploadSkipMaxBytes, String tempPath, String sessionId) {
        // An empty or null path throws IOException; @SneakyThrows lets this checked exception
        // escape without a throws clause.
        if (TextUtils.isEmpty(tempPath)) {
            throw new IOException("EditorCAPEAnalyzerTask error: tempPath is empty");
        }
        File file = new File(tempPath);
        // A missing or non-directory path only logs and returns. mNativeTaskAddress stays zero, so
        // run returns RUN_RESULT_INIT_ERROR and cancel and release do nothing.
        if (!file.exists() || !file.isDirectory()) {
            KSCAPELogger.a("new EditorCAPEAnalyzerTask error, file path invalid");
            return;
        }
        // A null sessionId is stored as an empty string, so the native task and
        // UploadDecisionMaker get a non-null value.
        if (sessionId != null) {
            mSessionId = sessionId;
        } else {
            mSessionId = "";
        }

        mUploadSkipMaxBytes = uploadSkipMaxBytes;
        // The enum ordinal is passed, so reordering the CAPEBizType constants changes the value
        // the native side receives.
        mNativeTaskAddress = newNativeCAPEAnalyzerTask(bizType.ordinal(), isHw, ksPreferH265, uploadSkipMaxBytes, tempPath, mSessionId);
    }

    private native long newNativeCAPEAnalyzerTask(int bizType, boolean isHw, boolean ksPreferH265, int uploadSkipMaxBytes, String tempPath, String sessionId);

    private native int runNative(long addr, EncodeAnalyzerConfig config, FrameDecoder frameDecoder, UploadDecisionMaker uploadDecisionMaker, int runFlag);

    private native void setEncodeSpeedNative(long addr, boolean isSupport, double sw, double hw);

    private native void cancelNative(long addr);

    private native void deleteNativeCAPEAnalyzerTask(long addr);

    /**
     * 运行task。
     * 此方法为堵塞调用。运行完成后，就可以使用 getTargetExportOptions 和 CAPEStatsUnit 这两个结果对象了。
     * run方法运行会比较久，建议在后台线程中运行
     */
    public int run(CAPERunParams params) {
        if (mNativeTaskAddress == 0) {
            KSCAPELogger.a("EditorCAPEAnalyzerTask run error, mNativeTaskAddress is null");
            return RUN_RESULT_INIT_ERROR;
        }
        EditorSdk2.ExportOptions exportOptions = params.exportOptions;
        mExportOptions = exportOptions;
        // This one size drives both the benchmark bucket and the width and height in the config
        // below.
        Pair<Integer, Integer> size = CAPEKitUtils.getExportResulotion(params.project, exportOptions, EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);

        //编码速度只需set一次
        if (!mIsSpeedSet && mBenchmarkResult != null) {
            // The bucket is chosen by export area, and only its H.264 entry is read: the software
            // speed, the MCS speed and the MCS support flag. If that entry is missing, mIsSpeedSet
            // stays false and the check below may reject the run.
            BenchmarkSizeResult nativeResult = getBenchmarkEncodeResultBySize(size.first, size.second, mBenchmarkResult);
            if (nativeResult != null && nativeResult.getH264EncodeResult() != null) {
                BenchmarkEncodeResult h264EncodeResult = nativeResult.getH264EncodeResult();
                setEncodeSpeedNative(mNativeTaskAddress, h264EncodeResult.getMcsEncodeResult().isSupportEncode(),
                        h264EncodeResult.getSwEncodeResult().getEncodeSpeed(), h264EncodeResult.getMcsEncodeResult().getEncodeSpeed());
                mIsSpeedSet = true;
            } else {
                KSCAPELogger.a("capekit-EditorCAPEAnalyzerTask", "getBenchmarkEncodeResultBySize fail skip setEncodeSpeed");
            }
        }

        // Without encode speeds, only flags other than RUN_ALL and RUN_UPLOAD_DECISION may go on
        // to the native run.
        if (!mIsSpeedSet && (params.runFlag == CAPERunParams.AnalyzerFlag.RUN_ALL
                || params.runFlag == CAPERunParams.AnalyzerFlag.RUN_UPLOAD_DECISION)) {
            //如果没有设置运行速度，再去运行CAPE或上传策略的话，是有问题的。
            KSCAPELogger.a("capekit-EditorCAPEAnalyzerTask", "speed not set, can not run upload decision");
            return RUN_RESULT_SPEED_NOT_SET_ERROR;
        }

        EncodeAnalyzerConfig config = new EncodeAnalyzerConfig();
        config.fps = CAPEKitUtils.calcExportFps(params.project, params.exportOptions);
        config.width = size.first;
        config.height = size.second;
        config.isFmp4 = CAPEKitUtils.shouldExportFmp4(params.exportOptions, params.exportFilePath);
        config.x264Params = params.exportOptions.x264Params;
        config.hwAvgBitrate = params.exportOptions.videoBitrate;
        // 5 为硬编
        config.isUseHwEncoding = params.exportOptions.videoEncoderType == 5;
        config.duration = params.project.privateData.computedDuration;
        config.videoGopSize = params.exportOptions.videoGopSize;
        // Requires at least one track asset; only the first asset's path is passed as the source.
        config.sourcePath = params.project.trackAssets[0].assetPath;
        config.outputPath = params.exportFilePath;
        config.isCapeSupport = CAPEKitUtils.checkCapeAnalyzerSupport(config.width, config.height, params.project);
        config.modelIndex = params.capeModelType.ordinal();
        config.minSwBitrate = params.minSwBitrate;
        config.minHwBitrate = params.minHwBitrate;
        // Either skip-transcode is judged here from the project and options, or it depends only on
        // a positive upload skip size set at construction.
        if (params.judgeSkipInternal) {
            config.skipTranscodeCode = CAPEKitUtils.willTranscodeSkip(params.project, params.exportOptions, true);
        } else {
            config.skipTranscodeCode = mUploadSkipMaxBytes > 0;
        }
        // A new decoder at export size and a new decision maker are made on every run.
        FrameDecoder frameDecoder = new FrameDecoder(config.width, config.height, 10, params.project);
        UploadDecisionMaker uploadDecisionMaker = new UploadDecisionMaker(mSessionId);
        // Blocks until the native run returns and passes its result code back unchanged. The flag
        // is sent as its enum ordinal.
        return runNative(mNativeTaskAddress, config, frameDecoder, uploadDecisionMaker, params.runFlag.ordinal());
    }

    /**
     * 取消正在运行的Task。
     */
    public void cancel(CAPERunParams.AnalyzerFlag flag) {
        if (mNativeTaskAddress == 0) {
            KSCAPELogger.a("EditorCAPEAnalyzerTask cancel error, mNativeTaskAddress is null");
            return;
        }
        // cancelNative receives only the task address.
        cancelNative(mNativeTaskAddress);
    }

    /**
     * 移除此 Task 对象，同时释放内部资源
     */
    public void release() {
        if (mNativeTaskAddress == 0) {
            KSCAPELogger.a("EditorCAPEAnalyzerTask release error, mNativeTaskAddress is null");
            return;
        }
        deleteNativeCAPEAnalyzerTask(mNativeTaskAddress);
        // Reset to zero so that a second release, or a later run or cancel, stops at the zero
        // check instead of using the deleted task.
        mNativeTaskAddress = 0;
    }

    /**
     * 获取在Jni中CAPE运算的统计结果。
     */
    public CAPEStatsUnit getCAPEStatsUnit() {
        // Filled by onNativeResultCallback; it stays empty until a callback delivers non-null
        // stats.
        return capeStatsUnit;
    }

    /**
     * 获取在Jni中CAPE运算后的导出参数。
     */
    public EditorSdk2.ExportOptions getTargetExportOptions() {
        // The same object passed to the last run, updated in place by onNativeResultCallback.
        return mExportOptions;
    }

    public boolean shouldSkipTranscode() {
        // False until a callback reports skip_transcode as true.
        return mSkipTranscode;
    }

    /**
     * native运行完成后的一些回调
     *
     * @param privateEncodeParams 编码参数
     * @param capeAnalyzeStats    cape分析结果
     * @param uploadDecisionStats 上传策略结果
     */
    public void onNativeResultCallback(PrivateEncodeParams privateEncodeParams, CAPEAnalyzeStats capeAnalyzeStats,
                                       UploadDecisionStats uploadDecisionStats) {
        // Needs run to have set mExportOptions first. Each call overwrites the encoder type,
        // bitrate and skip flag, while x264Params keeps its old value when the new string is
        // empty.
        KSCAPELogger.b(TAG, "onNativeResultCallback is_use_hw_encoding=" + privateEncodeParams.is_use_hw_encoding +
                ",skip_transcode=" + privateEncodeParams.skip_transcode + ",hw_encoder_bitrate=" + privateEncodeParams.hw_encoder_bitrate + ",x264_params=" + privateEncodeParams.x264_params);

        // 硬编(5) or 软编(1)
        mExportOptions.videoEncoderType = (privateEncodeParams.is_use_hw_encoding ? 5 : 1);

        mSkipTranscode = privateEncodeParams.skip_transcode;

        // 硬编码率
        mExportOptions.videoBitrate = privateEncodeParams.hw_encoder_bitrate;

        // 软编组合参数
        if (!TextUtils.isEmpty(privateEncodeParams.x264_params)) {
            mExportOptions.x264Params = privateEncodeParams.x264_params;
        } else {
            KSCAPELogger.a(TAG, "onNativeResultCallback, x264_params is null");
        }

        // cape结果统计
        if (capeAnalyzeStats != null) {
            // Null stats leave any earlier values in capeStatsUnit untouched.
            capeStatsUnit.setCapeAnalyzeStats(capeAnalyzeStats);
        }

        // 上传策略结果统计
        if (uploadDecisionStats != null) {
            capeStatsUnit.setUploadDecisionStats(uploadDecisionStats);
        }

    }

    /**
     * 设置当前设备编码速度
     */
    public void setEncodeSpeed(boolean isEncodeSupport, EncodeSpeedPair pair) {
        // Returns quietly without setting mIsSpeedSet when there is no native task or the pair is
        // null.
        if (mNativeTaskAddress == 0) {
            return;
        }
        if (pair == null) {
            return;
        }
        // Once this sets mIsSpeedSet, run skips the benchmark lookup, so these speeds are not
        // replaced by mBenchmarkResult.
        setEncodeSpeedNative(mNativeTaskAddress, isEncodeSupport, pair.swEncodeSpeed, pair.mcsEncodeSpeed);
        mIsSpeedSet = true;
    }


    /**
     * 获取不同分辨率下的设备编码速度
     * 此方法没考虑异常分辨率
     */
    public static BenchmarkSizeResult getBenchmarkEncodeResultBySize(int outWidth, int outHeight, BenchmarkResult benchmarkResult) {
        // Returns null for a missing benchmark or bucket; run treats null as speeds not set.
        if (benchmarkResult == null) {
            KSCAPELogger.a("capekit-EditorCAPEAnalyzerTask", "getBenchmarkEncodeResultBySize benchmarkResult is null");
            return null;
        }
        int benchmarkType = getBenchmarkType(outWidth, outHeight);
        switch (benchmarkType) {
            case 1:
                return benchmarkResult.getTest540Result();
            case 2:
                return benchmarkResult.getTest720Result();
            case 4:
                return benchmarkResult.getTest1080Result();
            case 8:
                return benchmarkResult.getTest4KResult();
            default:
                KSCAPELogger.a("capekit-EditorCAPEAnalyzerTask", "getBenchmarkEncodeResultBySize benchmarkType " + benchmarkType + " is invalid");
                break;
        }
        return null;
    }

    /**
     * 根据宽高获取本次测速类：1 为540P，2 为720P，4 为1080P，8 为4K
     */
    public static int getBenchmarkType(int outWidth, int outHeight) {
        // Areas are compared against fixed limits. For example, 720x1280 gives 921600, above
        // 589824 (576x1024) but equal to the 720P limit, so the result is 2. 1080x1920 gives 4,
        // and 2160x3840 gives 8.
        int[] BENCHMARK_GEAR_540 = {EXPORT_WIDTH_540P, EXPORT_HEIGHT_540P};
        int benchmarkType = 8;
        if ((outWidth * outHeight) <= (BENCHMARK_GEAR_540[0] * BENCHMARK_GEAR_540[1])) {
            benchmarkType = 1;
        } else if ((outWidth * outHeight) <= (EXPORT_WIDTH_720P * EXPORT_HEIGHT_720P)) {
            benchmarkType = 2;
        } else if ((outWidth * outHeight) <= (EXPORT_WIDTH_1080P * EXPORT_HEIGHT_1080P)) {
            benchmarkType = 4;
        } else {
            benchmarkType = 8;
        }
        return benchmarkType;
    }

    public void setBenchmarkResult(BenchmarkResult benchmarkResult) {
        // run reads this only while speeds are unset; once mIsSpeedSet is true, a newly set result
        // is ignored.
        mBenchmarkResult = benchmarkResult;
    }


    /**
     * Speed pair for setEncodeSpeed: software speed and MCS speed, both zero by default.
     */
    public static class EncodeSpeedPair {
        public double swEncodeSpeed = 0;
        public double mcsEncodeSpeed = 0;
    }
}
