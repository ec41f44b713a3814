// Stand-in for the comment SDK's upload progress/result item: progress (file, current, total) or the final result.
package com.kwai.middleware.imp.model;

import java.io.File;

public class UploadResult<T> {
    public final File mFile;
    public final long mCurrent;
    public final long mTotal;
    public final T mResult;

    public UploadResult(File file, long current, long total) {
        mFile = file;
        mCurrent = current;
        mTotal = total;
        mResult = null;
    }

    public UploadResult(T result) {
        mFile = null;
        mCurrent = 0;
        mTotal = 0;
        mResult = result;
    }

    public boolean isFinished() {
        return mResult != null;
    }
}
