/*
 * Glide calls loadData, which builds an OkHttp request from the URL and its headers, records the
 * start time and enqueues the call with this object as its callback. OkHttp later calls onResponse
 * or onFailure, which turn the body into a length-checked stream or an error, report it, and pass
 * it to Glide's callback. The call, stream and body are kept in fields so that cancel can abort
 * the request and cleanup can close what was opened. Each loadData overwrites these fields, so one
 * instance serves one load at a time.
 */
package app.glide.okhttp;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;
import com.zensarel.hlg.MainAppLike;

import app.metrics.GlideReporter;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.Request;

/**
 * Glide fetcher that loads a GlideUrl through Call and reports each outcome with elapsed time
 * to GlideReporter.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    /**
     * Set by loadData and read by cancel; it stays null until a load starts.
     */
    public Call call;
    public DataFetcher.DataCallback<? super InputStream> callback;
    public final Call.Factory callFactory;
    public InputStream stream;
    public long startTime;
    public final GlideUrl url;
    /**
     * Kept so cleanup can close the body, both after a successful stream and after an HTTP error
     * response.
     */
    public ResponseBody responseBody;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    public void cancel() {
        // Reading the field once makes the null check and the cancel act on the same reference.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cleanup() {
        try {
            // Closing errors are ignored so cleanup still goes on to close the body and drop the
            // callback.
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException unused) {
        }
        ResponseBody response = this.responseBody;
        if (response != null) {
            response.close();
        }
        // Dropping the callback releases Glide's request once the load is finished.
        this.callback = null;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> dataCallback) {
        Request.Builder builder = new Request.Builder();
        builder.url(this.url.toStringUrl());
        for (Map.Entry<String, String> entry : this.url.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Request build = builder.build();
        // The callback is stored before the call is enqueued, so a response that arrives at once
        // on OkHttp's thread already finds it.
        this.callback = dataCallback;
        Call httpCall = this.callFactory.newCall(build);
        this.call = httpCall;
        // The start time is taken just before enqueueing, so the reported durations include
        // queueing as well as network time.
        this.startTime = System.currentTimeMillis();
        this.call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call httpCall, @NonNull IOException iOException) {
        Log.isLoggable("OkHttpFetcher", 3);
        GlideReporter.reportFailure(MainAppLike.app, this.url.toStringUrl(), iOException.toString(), System.currentTimeMillis() - this.startTime);
        this.callback.onLoadFailed(iOException);
    }

    @Override
    public void onResponse(@NonNull Call httpCall, @NonNull Response httpResponse) {
        this.responseBody = httpResponse.body();
        if (httpResponse.isSuccessful()) {
            Preconditions.checkNotNull(this.responseBody);
            // OkHttp returns -1 when the length is unknown. The same value sets the stream's
            // expected length and the size reported to GlideReporter.
            long contentLength = this.responseBody.contentLength();
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            GlideReporter.reportSuccess(MainAppLike.app, this.url.toStringUrl(), contentLength, System.currentTimeMillis() - this.startTime);
            this.callback.onDataReady(this.stream);
            return;
        }
        // A non-2xx status is reported with its code as the reason, for example "404". The body
        // stays open here until cleanup closes it.
        GlideReporter.reportFailure(MainAppLike.app, this.url.toStringUrl(), String.valueOf(httpResponse.code()), System.currentTimeMillis() - this.startTime);
        this.callback.onLoadFailed(new HttpException(httpResponse.message(), httpResponse.code()));
    }
}
