package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.common.util.concurrent.Uninterruptibles;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import instrument.thread.shadow.runtime.NamedThreadPoolExecutor;
import instrument.thread.shadow.runtime.ThreadNames;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Do filter on a Bitmap.
 * <p>The Bitmap specified in {@link BitmapFilterRenderer#filterBitmap} will be
 * directly modified. If its config isn't Config.ARGB_8888, it is filtered through
 * a temporary ARGB_8888 copy.</p>
 */
public class BitmapFilterRenderer {
    public final String tag = "BitmapFilterRenderer";

    // Singleton executor, all instances of BitmapFilterRenderer will use it
    public static ExecutorService executor = new NamedThreadPoolExecutor(1, 1, 30L, TimeUnit.DAYS,
            new LinkedBlockingQueue(), "\u200bcom.kwai.video.editorsdk2.BitmapFilterRenderer", true);

    /**
     * Do filter on a Bitmap.
     *
     * @param bitmap            to be modified.
     * @param editorProject     the filter settings.
     * @return true if filtering succeeded, false otherwise.
     */
    public boolean filterBitmap(
            Bitmap bitmap,
            EditorSdk2.VideoEditorProject editorProject) {
        // Null input returns false without queuing any work.
        if (bitmap == null) {
            return false;
        }
        if (editorProject == null) {
            return false;
        }
        // Timing starts before submit, so the logged time includes any wait behind other queued
        // jobs.
        final long startTime = System.currentTimeMillis();

        // The shared executor has a single thread, so filtering from every instance runs one job
        // at a time. The caller blocks below until its own job finishes.
        Future<Boolean> future = executor.submit(
                new Callable<Boolean>() {

                    @Override
                    public Boolean call() {
                        // Pool threads are reused, so the name is set again on each job.
                        Thread.currentThread().setName(ThreadNames.makeThreadName("EditorFilterBitmap",
                                "\u200bcom.kwai.video.editorsdk2.BitmapFilterRenderer$1"));
                        // bitmap format must be ARGB_8888
                        // because filterBitmap will modify the Bitmap!
                        Bitmap temp = bitmap;
                        // A Bitmap with any other config, or whose getConfig() returns null, goes
                        // through an ARGB_8888 copy of the same size.
                        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                            EditorSdkLogger.w("BitmapFilterRenderer bitmap format isn't ARGB_8888");
                            temp = Bitmap.createBitmap(
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                            BitmapFilterRenderer.copyBitmap(temp, bitmap);
                        }
                        // The native call changes the pixels of the Bitmap it receives in place.
                        boolean res = filterBitmapNative(
                            temp,
                            temp.getWidth(),
                            temp.getHeight(),
                            MessageNano.toByteArray(editorProject));
                        final long endTime = System.currentTimeMillis();
                        EditorSdkLogger.i("EditorSdk2", "filterBitmap width=" + temp.getWidth()
                                + " height=" + temp.getHeight() + " time spent="
                                + (endTime - startTime));
                        // Drawing the result back needs a mutable Bitmap. Canvas throws on an
                        // immutable one, which shows up below as an ExecutionException and a false
                        // result.
                        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                            BitmapFilterRenderer.copyBitmap(bitmap, temp);
                        }
                        return res;
                    }
                });
        // Stays false if the job throws.
        boolean result = false;

        try {
            result = future.get();
        } catch (InterruptedException e) {
            // Unexpected InterruptedException, should never happen
            EditorSdkLogger.e(tag, "Unexpected InterrupptedException, waiting for the filter job to finish", e);
            try {
                result = Uninterruptibles.getUninterruptibly(future);
            } catch (ExecutionException ee) {
                EditorSdkLogger.e(tag, "Unexpected ExecutionException, the Bitmap is left unfiltered", ee);
            }
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // Exception in execution, log it
            EditorSdkLogger.e(tag, "Unexpected ExecutionException, the Bitmap is left unfiltered", e);
        }
        return result;
    }
    /**
     * Do filter on a Bitmap.
     *
     * @param bitmap            to be modified.
     * @param beautyFilterParam the beauty filter param.
     * @param colorFilterParam  the color filter param.
     * @return true if filtering succeeded, false otherwise.
     */
    public boolean filterBitmap(
            Bitmap bitmap,
            EditorSdk2.BeautyFilterParam beautyFilterParam,
            EditorSdk2.ColorFilterParam colorFilterParam
    ) {
        return filterBitmap(bitmap, beautyFilterParam, colorFilterParam, null);
    }

    /**
     * Do filter on a Bitmap.
     *
     * @param bitmap            to be modified.
     * @param beautyFilterParam the beauty filter param.
     * @param colorFilterParam  the color filter param.
     * @param enhanceFilterParam the enhance filter param. If null, a default one is used.
     * @return true if filtering succeeded, false otherwise.
     */
    public boolean filterBitmap(
            Bitmap bitmap,
            EditorSdk2.BeautyFilterParam beautyFilterParam,
            EditorSdk2.ColorFilterParam colorFilterParam,
            EditorSdk2.EnhanceFilterParam enhanceFilterParam) {
        final long startTime = System.currentTimeMillis();
        // Construct the params not set by the caller
        if (beautyFilterParam == null) {
            beautyFilterParam = new EditorSdk2.BeautyFilterParam();
        }
        if (colorFilterParam == null) {
            colorFilterParam = new EditorSdk2.ColorFilterParam();
        }
        if (enhanceFilterParam == null) {
            enhanceFilterParam = new EditorSdk2.EnhanceFilterParam();
        }
        EditorSdk2.VideoEditorProject editorProject = new EditorSdk2.VideoEditorProject();
        editorProject.beautyFilter = beautyFilterParam;
        editorProject.colorFilter = colorFilterParam;
        editorProject.enhanceFilter = enhanceFilterParam;
        boolean res = filterBitmap(
                bitmap, editorProject);

        final long endTime = System.currentTimeMillis();

        // This logged time also covers building the project, so it is at least as long as the one
        // logged inside the job.
        EditorSdkLogger.i("EditorSdk2", "filterBitmap width=" + bitmap.getWidth()
                + " height=" + bitmap.getHeight() + " time spent=" + (endTime - startTime));
        return res;
    }

    /**
     * Draw Bitmap on another Bitmap, they should have the same dimension.
     *
     * @param dst destination Bitmap.
     * @param src source Bitmap.
     */
    public static void drawBitmapOnto(Bitmap dst, Bitmap src) {
        // Drawn at (0, 0) without scaling, so if the sizes differ only the overlapping area
        // changes. The null paint draws source-over, which makes a freshly created transparent dst
        // end up equal to src.
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(src, 0, 0, null);
    }

    /**
     * Copy the content of one Bitmap onto another Bitmap.
     *
     * @param dst destination Bitmap.
     * @param src source Bitmap.
     */
    public static void copyBitmap(Bitmap dst, Bitmap src) {
        // This is a Canvas draw rather than a raw pixel copy, so it also converts between Bitmap
        // configs.
        drawBitmapOnto(dst, src);
    }

    // native functions
    public static native boolean filterBitmapNative(Bitmap bitmap,
                                                    int width,
                                                    int height,
                                                    byte[] editorProject);
}
