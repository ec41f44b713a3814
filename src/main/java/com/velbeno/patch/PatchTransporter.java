/*
 * Downloads patch files on an executor and reports the result to a Listener. transport queues work
 * and returns at once. On the worker, an existing file whose MD5 matches is reused. Otherwise the
 * patch directory is emptied, the URL is fetched with OkHttp, the body is streamed to disk and the
 * file's MD5 is checked. Every outcome ends in exactly one onSuccess or onFailed call on the
 * worker thread.
 */
package com.velbeno.patch;

import android.os.SystemClock;

import com.kwai.hotfix.lib.util.TinkerLog;
import com.kwai.hotfix.loader.shareutil.SharePatchFileUtil;
import com.velbeno.patch.interceptor.ConvertToIOExceptionInterceptor;
import com.velbeno.patch.model.Patch;
import com.velbeno.patch.utility.CloseableUtil;
import com.velbeno.patch.utility.io.FileUtils;
import com.velbeno.patch.utility.io.IOUtils;

import e.i.a.a.f_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PatchTransporter {

    public final String mPatchDirectory;

    /**
     * Uses 10-second connect, read and write timeouts and one added interceptor.
     */
    public final OkHttpClient mClient;

    public final Listener mListener;

    /**
     * Every download is submitted to this executor, so network and disk work stay off the caller's
     * thread.
     */
    public final ExecutorService mPool;

    public PatchTransporter(String patchDirectory, Listener listener) {
        mPatchDirectory = patchDirectory;
        mListener = listener;
        mClient = buildClient();

        mPool = f_2.a(1, "\u200bcom.velbeno.patch.PatchTransporter");
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);

        builder.addInterceptor(new ConvertToIOExceptionInterceptor());
        return builder.build();
    }

    public void transport(Patch patch) {
        mPool.submit(() -> transportInternal(patch));
    }

    private void transportInternal(Patch patch) {
        String url = patch.mUrl;
        // The file path comes from PatchUtils for this patch under mPatchDirectory. The same path
        // is used for the reuse check, the download and cleanup.
        String filePath = PatchUtils.buildPatchPath(patch, mPatchDirectory);
        TinkerLog.d("Tinker", "PatchTransporter transportInternal path " + filePath);

        long startTime = SystemClock.elapsedRealtime();

        File file = new File(filePath);
        // File already downloaded with the expected checksum, reuse it.
        if (file.exists() && patch.mMd5.equals(SharePatchFileUtil.getMD5(file))) {
            long costTime = SystemClock.elapsedRealtime() - startTime;
            // A reused file is reported with bytesTotal 0.
            mListener.onSuccess(patch, filePath, 0, costTime);
            return;
        }

        // Runs only after the reuse check, because emptying the directory first would delete the
        // file that could have been reused. This also removes older patch files.
        FileUtils.deleteContents(new File(mPatchDirectory));

        InputStream inputStream = null;
        OutputStream outputStream = null;

        long transportLength = 0;

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            Response response = mClient.newCall(request).execute();
            ResponseBody responseBody = response.body();

            // Only a 200 response with a body is downloaded. Any other result reports 0 bytes and
            // totalBytes -1.
            if (response.code() == 200 && responseBody != null) {
                inputStream = new BufferedInputStream(responseBody.byteStream(), 16 * 1024);
                outputStream = new BufferedOutputStream(new FileOutputStream(filePath), 16 * 1024);
                // Copies the body in 16 KB chunks and counts bytes as it goes. A 40000-byte body
                // is read as 16384 + 16384 + 7232 bytes.
                byte[] buffer = new byte[16 * 1024];
                int readLen;
                while ((readLen = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readLen);
                    transportLength += readLen;
                }
                // The stream is closed before hashing so that buffered bytes reach the file. It is
                // then set to null so the finally block does not close it again.
                outputStream.close();
                outputStream = null;

                String downloadedMd5 = SharePatchFileUtil.getMD5(file);
                if (!patch.mMd5.equals(downloadedMd5)) {
                    // Thrown into the catch below, which deletes the bad file.
                    throw new RuntimeException("md5 mismatch, expect = " + patch.mMd5 + " actual = " + downloadedMd5);
                }

                long costTime = SystemClock.elapsedRealtime() - startTime;
                mListener.onSuccess(patch, filePath, transportLength, costTime);
            } else {
                CloseableUtil.closeQuietly(responseBody);
                RuntimeException e = new RuntimeException("response code = " + response.code());
                long costTime = SystemClock.elapsedRealtime() - startTime;
                mListener.onFailed(patch, 0, -1, costTime, e);
            }
        } catch (Throwable t) {
            // Deletes any partial file and reports the bytes copied so far. A connection that
            // drops after 32768 bytes reports 32768 and -1.
            IOUtils.deleteFile(filePath);
            long costTime = SystemClock.elapsedRealtime() - startTime;
            mListener.onFailed(patch, transportLength, -1, costTime, t);
        } finally {
            // Closes whatever streams are still open, whichever path the code took.
            CloseableUtil.closeQuietly(inputStream);
            CloseableUtil.closeQuietly(outputStream);
        }
    }

    /**
     * Both methods are called on the executor thread, not on the thread that called transport.
     */
    public interface Listener {
        void onSuccess(Patch patch, String path, long bytesTotal, long timeCost);

        void onFailed(Patch patch, long bytesTotal, long totalBytes, long timeCost, Throwable e);
    }
}
