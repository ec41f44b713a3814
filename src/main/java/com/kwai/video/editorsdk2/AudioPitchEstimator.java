/*
 * Estimates the pitch of a project's audio in native code and reports the result to a listener on
 * the main thread. Each constructor wraps its input in a VideoEditorProject. start creates a
 * native estimator handle, then serializes the project and passes it with the reference pitch to
 * native code. The @Keep callbacks onFinished and onError post to the main-looper handler, free
 * the handle there and then notify the listener. The handle is shared state guarded by the
 * object's monitor: zero means never started or already released.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class AudioPitchEstimator {

    /**
     * Zero means no live native estimator. start sets it, and releaseNative deletes the estimator
     * and resets it to zero.
     */
    public volatile long nativeEstimator;

    public EditorSdk2.VideoEditorProject project;
    public double pitchReference;
    public AudioPitchEstimatorListener listener;
    public final Handler handler;

    /**
     * Instantiates a new AudioPitchEstimator.
     * @param context The context of application.
     * @param audioAsset The audio asset to be estimated.
     * @param pitchReference The reference pitch.
     * @param listener The listener to receive estimating status.
     */
    public AudioPitchEstimator(
            Context context,
            EditorSdk2.AudioAsset audioAsset,
            double pitchReference,
            AudioPitchEstimatorListener listener) {
        // The handler uses the application's main looper, so listener callbacks run on the main
        // thread whichever thread built the estimator.
        this.handler = new Handler(context.getApplicationContext().getMainLooper());
        this.project = new EditorSdk2.VideoEditorProject();
        // A one-element array, so the project holds only this audio asset.
        this.project.audioAssets = new EditorSdk2.AudioAsset[1];
        this.project.audioAssets[0] = audioAsset;
        this.pitchReference = pitchReference;
        this.listener = listener;
    }

    /**
     * Instantiates a new AudioPitchEstimator.
     * @param context The context of application.
     * @param trackAsset The TrackAsset to be estimated.
     * @param pitchReference The reference pitch.
     * @param listener The listener to receive estimating status.
     */
    public AudioPitchEstimator(
            Context context,
            EditorSdk2.TrackAsset trackAsset,
            double pitchReference,
            AudioPitchEstimatorListener listener) {
        this.handler = new Handler(context.getApplicationContext().getMainLooper());
        this.project = new EditorSdk2.VideoEditorProject();
        this.project.trackAssets = new EditorSdk2.TrackAsset[1];
        this.project.trackAssets[0] = trackAsset;
        this.pitchReference = pitchReference;
        this.listener = listener;
    }

  /**
   * Instantiates a new AudioPitchEstimator.
   * @param context The context of application.
   * @param editorProject The editor project to be estimated.
   * @param pitchReference The reference pitch.
   * @param listener The listener to receive estimating status.
   */
  public AudioPitchEstimator(
      Context context,
      EditorSdk2.VideoEditorProject editorProject,
      double pitchReference,
      AudioPitchEstimatorListener listener) {
    this.handler = new Handler(context.getApplicationContext().getMainLooper());
    // The caller's project is kept by reference and only serialized in start, so edits made before
    // start are included.
    this.project = editorProject;
    this.pitchReference = pitchReference;
    this.listener = listener;
  }

  @Keep
  private void onError(byte[] buffer) {
        EditorSdk2.EditorSdkError error = null;
        try {
            error = EditorSdk2.EditorSdkError.parseFrom(buffer);
        } catch (InvalidProtocolBufferNanoException e) {
            EditorSdkLogger.e(
                    "AudioPitchEstimator", "Failed to deserialized from native error data!", e);
            e.printStackTrace();
        }

        // If the native error data cannot be parsed, the handle is released at once on the calling
        // thread and the listener is never told.
        if (error == null) {
            releaseNative();
            return;
        }

        final EditorSdk2.EditorSdkError finalError = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The handler and the public methods lock the same monitor, so releasing and
                // notifying cannot interleave with start or cancel.
                synchronized (AudioPitchEstimator.this) {
                    releaseNative();
                    if (listener != null) {
                        listener.onError(new AudioPitchEstimatorException(finalError.type,
                                finalError.code, finalError.message));
                    }
                }
            }
        });
    }

    @Keep
    private void onFinished(boolean cancelled, double pitch) {
        final double theEstimatedPitch = pitch;
        final boolean theCancelled = cancelled;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AudioPitchEstimator.this) {
                    releaseNative();
                    if (listener != null) {
                        // A cancelled run reports onCancelled, and the pitch value is ignored.
                        if (theCancelled) {
                            listener.onCancelled();
                        } else {
                            listener.onFinished(theEstimatedPitch);
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancel the current estimating progress.
     */
    public synchronized void cancel() {
        // The handle is zero before start and after either callback has released it, so a late
        // cancel only logs.
        if (nativeEstimator == 0) {
            EditorSdkLogger.e("AudioPitchEstimator", "has not been started!");
            return;
        }
        cancelNative(nativeEstimator);
    }

    /**
     * Begin an estimating task.
     */
    public void start() {
        synchronized (this) {
            // A second start is refused while a handle exists. Once a callback releases it, the
            // field is zero and start can run again.
            if (nativeEstimator != 0) {
                EditorSdkLogger.e("AudioPitchEstimator", "Already started, check your codes!!!!!");
                return;
            }
            // The estimate call below runs after the lock is released, so cancel can take the lock
            // and reach the handle while the estimate is underway.
            nativeEstimator = newNativeAudioPitchEstimator();
        }

        // Serialize the project
        getProjectAudioPitchNative(
                nativeEstimator, MessageNano.toByteArray(this.project), this.pitchReference);
    }

    /**
     * The handle is reset to zero after deletion, so later calls do nothing and the native object
     * is deleted at most once.
     */
    private synchronized void releaseNative() {
        if (nativeEstimator != 0) {
            deleteNativeAudioPitchEstimator(nativeEstimator);
            nativeEstimator = 0;
        }
    }

    // native methods
    private native void getProjectAudioPitchNative(
            long nativeEstimator, byte[] project, double pitchReference);

    public static native long newNativeAudioPitchEstimator();

    public static native void deleteNativeAudioPitchEstimator(long estimator);

    public static native void cancelNative(
            long estimator);
}
