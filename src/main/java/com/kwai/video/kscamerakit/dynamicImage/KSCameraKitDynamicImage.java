/*
 * Plays one still image as a live video stream through a camera SDK whose audio and video capture
 * are both turned off. The constructor decodes the image into one VideoFrame and connects a
 * MediaSource to the SDK's Daenerys sink. resume then republishes that frame on a timer, pause
 * stops the timer, and destory stops it and releases the SDK. The timer is shared under mLock, and
 * no timer exists when the image fails to decode.
 */
package com.kwai.video.kscamerakit.dynamicImage;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.media.MediaSource;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.video.kscamerakit.cameraSdk.KSCameraSdk;
import com.kwai.video.kscamerakit.cameraSdk.KSCameraSdkConfig;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.utils.BitmapUtils;
import com.kwai.video.kscamerakit.utils.VideoFrameUtils;

import java.util.Timer;
import java.util.TimerTask;

public class KSCameraKitDynamicImage {

  /**
   * Guards the creation and cancellation of mRenderTimer across resume, pause and destory.
   */
  public Object mLock = new Object();
  public KSCameraSdk mCameraSdk;
  public Timer mRenderTimer;
  public MediaSource mMediaSource;
  public VideoFrame mImageFrame;

  public KSCameraKitDynamicImage(Context context, VideoSurfaceView previewSurfaceView,
      @NonNull String backgroundPath,
      DaenerysConfig daenerysConfig) {
    KSCameraSdkConfig cameraSdkConfig = KSCameraSdkConfig.defaultConfig();
    cameraSdkConfig.enableAudioCapture = false;
    cameraSdkConfig.enableVideoCapture = false;
    // With capture turned off, the only frames the SDK receives are those the MediaSource pushes
    // into its Daenerys sink below.
    mCameraSdk = new KSCameraSdk(context, previewSurfaceView, null,
        null, daenerysConfig, cameraSdkConfig);

    mMediaSource = new MediaSource();
    mMediaSource.addSink(mCameraSdk.getDaenerys());

    Bitmap bitmap = BitmapUtils.decodeImage(backgroundPath);
    if (bitmap != null) {
      mImageFrame = VideoFrameUtils.convertBitmap2VideoFrame(bitmap);
      mRenderTimer = new Timer("\u200bcom.kwai.video.kscamerakit.dynamicImage.KSCameraKitDynamicImage");
    } else {
      KSCameraKitLog.e(KSCameraKitDynamicImage.class.getSimpleName(),
          "bitmap is null , path : " + backgroundPath);
    }
  }

  public KSCameraSdk getCameraSdk() {
    return mCameraSdk;
  }

  public void resume() {
    synchronized (mLock) {
      // A cancelled Timer cannot accept new tasks, so a fresh timer is built after pause has
      // nulled the old one. With no decoded frame, no timer is built and resume does nothing.
      if (mRenderTimer == null && mImageFrame != null) {
        mRenderTimer = new Timer("\u200bcom.kwai.video.kscamerakit.dynamicImage.KSCameraKitDynamicImage");
      }
      if (mRenderTimer != null) {
        if (mImageFrame == null) {
          KSCameraKitLog.e(KSCameraKitDynamicImage.class.getSimpleName(),
              "image frame is null");
        }
        // Republish the still image frame at roughly 30 fps
        mRenderTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The same frame object is stamped with the current wall-clock milliseconds on every
            // tick before it is published.
            mImageFrame.timestamp = System.currentTimeMillis();
            mMediaSource.publishMediaFrame(mImageFrame);
          }
        }, 33, 33);
      }
    }
  }

  public void pause() {
    synchronized (mLock) {
      if (mRenderTimer != null) {
        mRenderTimer.cancel();
        // Nulling the timer lets the next resume build a new one.
        mRenderTimer = null;
      }
    }
  }

  public void destory() {
    synchronized (mLock) {
      if (mRenderTimer != null) {
        mRenderTimer.cancel();
      }
      mCameraSdk.destory();
    }
  }

}
