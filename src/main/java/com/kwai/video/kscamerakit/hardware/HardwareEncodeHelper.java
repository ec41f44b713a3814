/*
 * Stores the results and counters of hardware encode and OpenGL sync tests in a preferences store
 * named encode_config, through one lazily created shared instance. setContext must run first: it
 * opens the store and, when the stored version is not 5, clears it, writes 5 and deletes the
 * compatibility tool's test cache file. Reads and writes go through getSPValue and setSPValue,
 * which return defaults or do nothing while no store exists. Getters that return a boxed type give
 * null for a key never written, so callers can tell an untested device from a stored false or
 * zero.
 */
package com.kwai.video.kscamerakit.hardware;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.sharedpreferences.PreferencesHelper;

import java.util.List;

public class HardwareEncodeHelper {

  private static final String TAG = "KSCameraKit-HardwareEncodeTest";

  /**
   * Every key carries the version 5, which matches the version check in setContext.
   */
  private static final String SP_HARDWARE_ENCODE_COMPATIBILITY = "hardware_encode_compatibility:5";
  private static final String SP_HARDWARE_ENCODE_CRASH_REPORTED = "hardware_encode_crash_reported:5";
  private static final String SP_HARDWARE_TEST_COUNT = "hardware_test_cnt:5";
  private static final String SP_HARDWARE_TEST_SLOW_RESOLUTION = "hardware_encode_test_slow_resolution:5";
  private static final String SP_HARDWARE_ENCODE_RESOLUTION = "hardware_encode_resolution:5";
  private static final String SP_HARDWARE_ENCODE_RESOLUTION_AVERAGE_COST_TIME = "hardware_encode_resolution_average_cost_time:5";
  private static final String SP_HARDWARE_ENCODE_TEST_WIDTH = "hardware_encode_test_width:5";

  private static final String SP_OPENGL_SYNC_DISABLED = "disable_opengl_sync:5";
  private static final String SP_OPENGL_SYNC_COUNT = "opengl_sync_test_cnt:5";
  private static final String SP_OPENGL_SYNC_TEST_RESULT = "opengl_sync_test_result:5";
  private static final String SP_ALLOW_HARDWARE_ENCODE_TEST = "allow_hardware_encode_test:5";
  /**
   * This suffix is appended to the process name, so each process keeps its own flag. For example,
   * a process named p uses the key p5wait_test_stop.
   */
  private static final String SP_TEST_STOPPED_SUFFIX = "5wait_test_stop";

  public Context mContext;
  public PreferencesHelper mPreferencesHelper;
  /**
   * Filled by the first successful lookup in getProcessName and returned directly on later calls.
   */
  public static String sProcessName;

  private HardwareEncodeHelper() {

  }

  /**
   * The instance is built on the first getInstance call, and JVM class initialisation makes that
   * creation happen once.
   */
  private static class Holder {

    public static HardwareEncodeHelper sHardwareEncodeHelper = new HardwareEncodeHelper();
  }

  public static HardwareEncodeHelper getInstance() {
    return Holder.sHardwareEncodeHelper;
  }

  public void setContext(Context context) {
    mContext = context;
    mPreferencesHelper = new PreferencesHelper(context, "encode_config");
    if (mPreferencesHelper != null) {
      // A new store holds no version, so the default 1 differs from 5 and the clear branch runs.
      // On first use this clears the empty store and writes 5.
      int version = getSPValue("version", 1);
      // Stored results belong to an older config version: drop them
      if (version != 5) {
        mPreferencesHelper.clear();
        setSPValue("version", 5);
        KSCameraKitLog.v(TAG, "version changed clear result");
        // The on-disk test cache is reset together with the stored results.
        HardwareEncodeCompatibilityTool.getInstance().getTestCacheFile().delete();
      }
    }
  }

  /**
   * Finds the name by matching this process's pid in the running app process list. It returns null
   * if the service, the list or a match is missing, and also on any exception, which is logged.
   */
  private String getProcessName() {
    if (!TextUtils.isEmpty(sProcessName)) {
      return sProcessName;
    }
    try {
      int pid = android.os.Process.myPid();
      ActivityManager mActivityManager = (ActivityManager) mContext
          .getSystemService(Context.ACTIVITY_SERVICE);
      if (mActivityManager == null) {
        return null;
      }
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager
          .getRunningAppProcesses();
      if (runningAppProcesses == null) {
        return null;
      }
      for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
        if (appProcess.pid == pid) {
          sProcessName = appProcess.processName;
          return sProcessName;
        }
      }
    } catch (Exception e) {
      KSCameraKitLog.e(TAG, "", e);
    }

    return null;
  }

  /**
   * The type of defaultValue fixes E. The default is returned while setContext has not yet created
   * the store.
   */
  private <E> E getSPValue(@NonNull String key, @NonNull E defaultValue) {
    if (mPreferencesHelper == null) {
      return defaultValue;
    }
    return mPreferencesHelper.get(key, defaultValue);
  }

  private <E> void setSPValue(@NonNull String key, @NonNull E value) {
    if (mPreferencesHelper == null) {
      return;
    }
    mPreferencesHelper.put(key, value);
  }

  public boolean isWaitHardwareTestStop() {
    return getSPValue(getProcessName() + SP_TEST_STOPPED_SUFFIX, false);
  }

  public void setWaitHardwareTestStop(boolean waitHardwareTestStop) {
    setSPValue(getProcessName() + SP_TEST_STOPPED_SUFFIX, waitHardwareTestStop);
  }

  public void setEncodeCompatibilityTestResult(boolean result) {
    setSPValue(SP_HARDWARE_ENCODE_COMPATIBILITY, result);
  }

  public Boolean getEncodeCompatibilityTestResult() {
    // contains is called on the helper directly, so unlike getSPValue this needs setContext to
    // have run.
    if (!mPreferencesHelper.contains(SP_HARDWARE_ENCODE_COMPATIBILITY)) {
      return null;
    }
    return getSPValue(SP_HARDWARE_ENCODE_COMPATIBILITY, false);
  }

  public void setEncodeCrashReported() {
    setSPValue(SP_HARDWARE_ENCODE_CRASH_REPORTED, true);
  }

  public Boolean getEncodeCrashReported() {
    if (!mPreferencesHelper.contains(SP_HARDWARE_ENCODE_CRASH_REPORTED)) {
      return null;
    }
    return getSPValue(SP_HARDWARE_ENCODE_CRASH_REPORTED, false);
  }

  public void addHardwareEncodeTestCount() {
    // Reads the count, adds one and writes it back. With no stored count, the first call stores 1.
    setSPValue(SP_HARDWARE_TEST_COUNT, getHardwareEncodeTestCount() + 1);
  }

  public void setHardwareEncodeTestSlowResolution(int widthOrMinSide) {
    setSPValue(SP_HARDWARE_TEST_SLOW_RESOLUTION, widthOrMinSide);
  }

  public int getHardwareEncodeTestCount() {
    return getSPValue(SP_HARDWARE_TEST_COUNT, 0);
  }

  public void setDisableOpenglSync(boolean disableOpenglSync) {
    setSPValue(SP_OPENGL_SYNC_DISABLED, disableOpenglSync);
  }

  public void addOpenGLSyncTestCount() {
    setSPValue(SP_OPENGL_SYNC_COUNT, getOpenGLSyncTestCount() + 1);
  }

  public void setOpenGLSyncTestResult(boolean result) {
    setSPValue(SP_OPENGL_SYNC_TEST_RESULT, result);
  }

  public Boolean getOpenGLSyncTestResult() {
    // Unlike the other result getters, this one has no absent case: a result never written reads
    // as false.
    return getSPValue(SP_OPENGL_SYNC_TEST_RESULT, false);
  }

  public int getOpenGLSyncTestCount() {
    return getSPValue(SP_OPENGL_SYNC_COUNT, 0);
  }

  public int getHarewareEncodeTestSlowResolution() {
    return getSPValue(SP_HARDWARE_TEST_SLOW_RESOLUTION, 0);
  }

  public boolean getDisableOpenglSync() {
    // Defaults to true, so OpenGL sync counts as disabled until a value is stored.
    return getSPValue(SP_OPENGL_SYNC_DISABLED, true);
  }

  public void setHardwareEncodeResolution(int resolution) {
    setSPValue(SP_HARDWARE_ENCODE_RESOLUTION, resolution);
  }

  public Integer getHardwareEncodeResolution() {
    if (!mPreferencesHelper.contains(SP_HARDWARE_ENCODE_RESOLUTION)) {
      return null;
    }
    // The key's presence is checked first, so the stored value is returned and 720 serves only as
    // the typed fallback.
    return getSPValue(SP_HARDWARE_ENCODE_RESOLUTION, 720);
  }

  public void setHardwareEncodeResolutionTestAvergaeCostTime(int resolution, long costTime) {
    // Writes one entry per resolution. For resolution 720 the key is
    // hardware_encode_resolution_average_cost_time:5_720; the char '_' is joined as text because
    // the left operand is a String.
    setSPValue(SP_HARDWARE_ENCODE_RESOLUTION_AVERAGE_COST_TIME + '_' + resolution, costTime);
  }

  public Long getHardwareEncodeResolutionTestAverageCostTime(int resolution) {
    String key = SP_HARDWARE_ENCODE_RESOLUTION_AVERAGE_COST_TIME + '_' + resolution;
    // Returns null when no cost has been recorded for this resolution.
    if (!mPreferencesHelper.contains(key)) {
      return null;
    }
    return getSPValue(key, 0L);
  }

  public void setAllowHarewreEncodeTest(boolean allowTest) {
    setSPValue(SP_ALLOW_HARDWARE_ENCODE_TEST, allowTest);
  }

  public boolean getAllowHardwareEncodeTest() {
    return getSPValue(SP_ALLOW_HARDWARE_ENCODE_TEST, false);
  }

  public void setHardwareEncodeTestWidth(int width) {
    setSPValue(SP_HARDWARE_ENCODE_TEST_WIDTH, width);
  }

  public int getHardwareEncodeTestWidth() {
    // Without a stored width, the test width is 720.
    return getSPValue(SP_HARDWARE_ENCODE_TEST_WIDTH, 720);
  }
}
