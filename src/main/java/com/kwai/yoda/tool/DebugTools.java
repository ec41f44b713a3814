/*
 * Per-web-view debug tooling: shaking the device opens a bottom-sheet dialog offering reload, a
 * debug-info popup, a floating logcat panel or cancel. init must run first to build the shake
 * listener, and resume and pause register and unregister it on the accelerometer. The dialog is
 * built lazily by the static sCreator and then handed to sDecorator. Log lines from anywhere reach
 * the floating panel through the static sLogPublisher subject, which appendText feeds. destroy
 * dismisses the dialog, hides the debug kit and stops log delivery.
 */
package com.kwai.yoda.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import androidx.core.view.ViewCompat;

import com.kwai.yoda.R;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.util.YodaLogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import io.reactivex.subjects.PublishSubject;

public class DebugTools {

  public static final Function<Context, AppCompatDialog> DEFAULT_DIALOG_CREATOR =
          new Function<Context, AppCompatDialog>() {
            @Override
            public AppCompatDialog apply(Context context) {
              return new AppCompatDialog(context);
            }
          };

  /**
   * Shared by every instance; a PublishSubject delivers only to current subscribers, so lines
   * appended before a logcat panel subscribes are not replayed.
   */
  public static final PublishSubject<LogInfoItem>
          sLogPublisher = PublishSubject.create();

  public static void appendText(int color, String string) {
    sLogPublisher.onNext(new LogInfoItem(string, color));
  }

  /**
   * Static and process-wide: replacing the creator or decorator affects every instance whose
   * dialog has not been built yet.
   */
  public static Function<Context, AppCompatDialog> sCreator = DEFAULT_DIALOG_CREATOR;
  /**
   * The default decorator does nothing.
   */
  public static Consumer<AppCompatDialog> sDecorator = new Consumer<AppCompatDialog>() {
    @Override
    public void accept(AppCompatDialog dialog) {

    }
  };

  public View mRefreshButton;
  public View mDebugInofButton;
  public View mLogcatButton;
  public View mCancelButton;
  public AppCompatDialog mBottomSheetDialog;
  @NonNull
  public final YodaBaseWebView mYodaWebView;

  public FrameLayout mContainer;


  public SensorManager mSensorManager;
  public SensorEventListener mSensorListener;
  public LogcatFloatingView mLogcatFloatingView;
  /**
   * Subscription made when the floating logcat view is first created; destroy disposes it.
   */
  private Disposable mLogDisposable;


  public DebugTools(@NonNull YodaBaseWebView yodaWebView) {
    mYodaWebView = yodaWebView;
  }

  /**
   * Only prepares the listener; nothing is registered with the sensor manager until resume.
   */
  public void init() {
    initSensorShakeListener();
  }

  public static void setDebugDialogCreator(Function<Context, AppCompatDialog>  creator) {
    // Null is ignored, keeping the current creator.
    if (creator != null) {
      sCreator = creator;
    }
  }

  /**
   * sDecorator 会在 BottomSheetDialog 创建后对其进行装饰
   */
  public static void setDebugDialogDecorator(Consumer<AppCompatDialog>  decorator) {
    // Null is ignored, so the current decorator stays.
    if (decorator != null) {
      sDecorator = decorator;
    }
  }

  private void initSensorShakeListener() {
    // If getSystemService returns null, resume and pause skip registration entirely.
    mSensorManager = (SensorManager) mYodaWebView.getContext().getSystemService(Context.SENSOR_SERVICE);
    mSensorListener = new SensorEventListener() {
      @Override
      public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        // Any single axis beyond 15 m/s² triggers the dialog: values (2, 16, 9.8) qualify on y,
        // while gravity alone at about 9.8 does not.
        if (Math.abs(values[0]) > 15 || Math.abs(values[1]) > 15 || Math.abs(values[2]) > 15) {
          showDebugDialog();
        }
      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing here.
      }
    };
  }

  private void initBottomSheetDialog() {
    final Context context = mYodaWebView.getOriginContext();
    // A creator that throws or returns null leaves the dialog unset, so the next showDebugDialog
    // tries building it again.
    try {
      mBottomSheetDialog = sCreator.apply(context);
    } catch (Exception e) {
      YodaLogUtil.e("DebugTools", e);
      return;
    }
    if (mBottomSheetDialog == null) {
      return;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null);
    mRefreshButton = view.findViewById(R.id.refresh_item);
    mDebugInofButton = view.findViewById(R.id.debug_info_item);
    mLogcatButton = view.findViewById(R.id.logcat_item);
    mCancelButton = view.findViewById(R.id.cancel_item);

    // Buttons missing from the layout are simply left unwired; each wired one dismisses the dialog
    // before acting.
    if (mRefreshButton != null) {
      mRefreshButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mBottomSheetDialog.dismiss();
          mYodaWebView.reload();
        }
      });
    }
    if (mDebugInofButton != null) {
      mDebugInofButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mBottomSheetDialog.dismiss();
          showDebugView();
        }
      });
    }
    if (mLogcatButton != null) {
      mLogcatButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mBottomSheetDialog.dismiss();
          attachLogcatView(mYodaWebView);
        }
      });
    }
    if (mCancelButton != null) {
      mCancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mBottomSheetDialog.dismiss();
        }
      });
    }
    // Back presses and outside taps do not close the dialog; it closes through the buttons'
    // dismiss calls.
    mBottomSheetDialog.setCancelable(false);
    mBottomSheetDialog.setCanceledOnTouchOutside(false);
    mBottomSheetDialog.setContentView(view);
    // The decorator runs after the content view is set, so it sees the finished dialog; its
    // exceptions are logged and the dialog is still used.
    try {
      sDecorator.accept(mBottomSheetDialog);
    } catch (Exception e) {
      YodaLogUtil.e("DebugTools", e);
    }
  }

  public void resume() {
    if (mSensorManager != null) {
      // Unregistering before registering makes repeated resume calls re-register rather than
      // stack.
      mSensorManager.unregisterListener(mSensorListener,
              mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
      mSensorManager.registerListener(mSensorListener,
              mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  public void pause() {
    if (mSensorManager != null) {
      mSensorManager.unregisterListener(mSensorListener,
              mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }
  }

  public void showDebugDialog() {
    if (YodaDebugKit.isInvalid(mYodaWebView)) {
      return;
    }
    if (mBottomSheetDialog == null) {
      initBottomSheetDialog();
    }
    // The dialog is built on first show and reused; the isShowing check stops a burst of shake
    // events from showing it again.
    if (mBottomSheetDialog != null && !mBottomSheetDialog.isShowing()) {
      mBottomSheetDialog.show();
    }
  }

  public void destroy() {
    if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
      mBottomSheetDialog.dismiss();
    }
    getDebugKit().hide();
    // The panel object is kept, so a later attachLogcatView reuses it without subscribing again.
    if (mLogDisposable != null) {
      mLogDisposable.dispose();
      mLogDisposable = null;
    }
  }

  @NonNull
  public YodaDebugKit getDebugKit() {
    return mDebugKit;
  }

  public void showDebugView() {
    if (YodaDebugKit.isInvalid(mYodaWebView)) {
      return;
    }
    // The full-screen popup and its layout are created once, on the first show, and reused by the
    // kit afterwards.
    if (mDebugKit.notInit()) {
      View view = LayoutInflater.from(mYodaWebView.getContext())
              .inflate(R.layout.yoda_debug_view, null);
      PopupWindow popupWindow = new PopupWindow();
      popupWindow.setContentView(view);
      popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      mDebugKit.init(popupWindow, view);
    }
    mDebugKit.show(mYodaWebView);
  }

  /**
   * Final and created with the instance, so getDebugKit returns it even before showDebugView runs.
   */
  public final YodaDebugKit mDebugKit = new YodaDebugKit();

  private FrameLayout.LayoutParams getParams() {
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
    // Pins the panel to the bottom-start corner; left and bottom margins are zeroed, top and right
    // keep their defaults.
    lp.gravity = Gravity.START | Gravity.BOTTOM;
    lp.setMargins(0, lp.topMargin, lp.rightMargin, 0);
    return lp;
  }

  public void detachLogcatView(View view) {
    // Entries are cleared before removal, so a re-attached panel starts empty.
    if (mLogcatFloatingView != null) {
      mLogcatFloatingView.clearLogInfos();
    }
    FrameLayout decorView = getRootContent(view);
    if (mLogcatFloatingView != null && decorView != null
            && ViewCompat.isAttachedToWindow(mLogcatFloatingView)) {
      decorView.removeView(mLogcatFloatingView);
    }
    // Forgets the container only when it is the content layout this view resolved to.
    if (mContainer == decorView) {
      mContainer = null;
    }
  }

  public void attachLogcatView(View view) {
    // The panel is created once with the application context and subscribes to sLogPublisher only
    // then; later calls just clear it.
    if (mLogcatFloatingView != null) {
      mLogcatFloatingView.clearLogInfos();
    } else {
      mLogcatFloatingView = new LogcatFloatingView(
              ApplicationUtil.get().getApplicationContext());
      mLogcatFloatingView.setLayoutParams(getParams());
      subscribeLogInfo();
    }
    // Already on screen: nothing more to do, and its entries have just been cleared.
    if (ViewCompat.isAttachedToWindow(mLogcatFloatingView)) {
      return;
    }
    FrameLayout content = getRootContent(view);
    if (content == null) {
      return;
    }
    mContainer = content;
    // A view can have only one parent, so it is detached from any previous one before addView.
    if (mLogcatFloatingView.getParent() != null) {
      ((ViewGroup) (mLogcatFloatingView.getParent())).removeView(mLogcatFloatingView);
    }
    if (mLogcatFloatingView.getCancelButton() != null) {
      // Cancel is rebound on each attach, so it detaches from the content of the most recently
      // given view.
      mLogcatFloatingView.getCancelButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          detachLogcatView(view);
        }
      });
    }
    content.addView(mLogcatFloatingView);
  }

  private FrameLayout getRootContent(View view) {
    if (view == null) {
      return null;
    }
    try {
      // Finds the window's content layout from the view's root; a miss gives null, and any
      // exception, such as a content view that is not a FrameLayout failing the cast, is logged
      // and treated as null.
      return view.getRootView().findViewById(android.R.id.content);
    } catch (Exception e) {
      YodaLogUtil.e("DebugTools", e);
      return null;
    }
  }

  @SuppressLint("CheckResult")
  private void subscribeLogInfo() {
    // Items arrive synchronously on the thread that called appendText; an error ends the stream
    // and is ignored.
    mLogDisposable = sLogPublisher.subscribe(item -> {
      if (mLogcatFloatingView != null) {
        mLogcatFloatingView.appendLogInfoItem(item);
      }
    }, throwable -> {
    });
  }

}
