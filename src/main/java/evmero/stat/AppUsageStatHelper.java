/*
 * Tracks how long the app stays in the foreground of its main process and reports that time
 * through EvmeroService. init reads the intervals, marks the helper initialized and starts two
 * repeating schedules. One calls takeSnapshot, which stores the running duration and a snapshot
 * event in StatStorage. The other calls reportDuration, which adds the stored duration to the time
 * since the last mark, reports the sum and clears storage. checkEnabled gates both schedules and
 * the public entry points, and the two time marks are shared state updated under the instance
 * lock.
 */
package evmero.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.kanas.upload.response.UploadConfigResponse;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.async.Async;
import com.kwai.middleware.skywalker.utils.SystemUtils;

import evmero.EvmeroService;
import evmero.storage.StatStorage;

import g.c.b.b_2;
import g.c.w;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

public final class AppUsageStatHelper {

  public Context context;

  public LifecycleCallbacks lifecycleCallbacks;
  /**
   * Milliseconds between snapshots; init and applyStartupConfig keep it at 1000 or more, and
   * updateReportInterval may lower it to the report interval.
   */
  public long snapshotInterval;
  public long reportInterval;

  /**
   * -1 means no mark yet; reportDuration does nothing while both marks are still negative.
   */
  public volatile long lastReportTime = -1;
  public volatile long lastSnapshotTime = -1;
  public volatile boolean initialized = false;

  public b_2 snapshotDisposable;
  public b_2 reportDisposable;
  public w scheduler;

  private boolean shouldSnapshot(Long ignored) {
    return checkEnabled();
  }

  private boolean shouldReport(Long ignored) {
    return checkEnabled();
  }

  private void onSnapshotTick(Long ignored) {
    takeSnapshot();
  }

  private void onReportTick(Long ignored) {
    reportDuration(SystemClock.elapsedRealtime());
  }

  public final void reportDuration(long now) {
    Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "report now: " + now + "， mLastReportTime: " + lastReportTime + "， mLastSnapshotTime: " +lastSnapshotTime);
    if (lastReportTime < 0 && lastSnapshotTime < 0) {
      return;
    }
    long duration = 0;
    long savedDuration = 0;
    // Reading storage, computing the duration, resetting storage and moving both marks all happen
    // under the same lock takeSnapshot uses, so a snapshot cannot run between the read and the
    // reset.
    synchronized (this) {
      savedDuration = StatStorage.getInstance().getSavedDuration();
      // Stored time plus time since the later mark, e.g. stored 5000, lastReportTime 60000,
      // lastSnapshotTime 70000 and now 80000 give 5000 + 80000 − 70000 = 15000 ms.
      duration = savedDuration + now - Math.max(lastSnapshotTime, lastReportTime);
      lastReportTime = now;
      StatStorage.getInstance().resetSavedDuration();
      lastSnapshotTime = now;
    }
    Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "report duration: " + duration + "， savedDuration: " + savedDuration + "， now: " + now + "， mLastReportTime: " + lastReportTime + "， mLastSnapshotTime: " + lastSnapshotTime);
    // A zero or negative result is dropped without a report, though marks and storage have already
    // been reset.
    if (duration > 0) {
      EvmeroService.getInstance().reportAppUsage(duration);
    }
  }

  public final void takeSnapshot() {
    long duration = 0;
    synchronized (this) {
      final long now = SystemClock.elapsedRealtime();
      // Time since the last snapshot plus what storage already holds, so the stored value keeps
      // growing until reportDuration resets it.
      duration = now - lastSnapshotTime + StatStorage.getInstance().getSavedDuration();
      ClientLog.ReportEvent snapshotEvent =
        EvmeroService.getInstance().getSnapshotEventBuilder().buildSnapshotEvent(duration,
          EvmeroService.getInstance().getSnapshotMeta());
      StatStorage.getInstance().saveSnapshot(duration, snapshotEvent);
      // With the mark at now, the next snapshot or report counts only time after this one.
      lastSnapshotTime = now;
    }
    Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "snapshot duration: " + duration + "， mLastSnapshotTime: " + lastSnapshotTime);
  }

  public final void updateReportInterval(long reportInterval) {
    // Clamps to at least 1000 ms and pulls snapshotInterval down so it is not above the new report
    // interval: a 20000 report with a 60000 snapshot leaves both at 20000, and a 500 report with a
    // larger snapshot makes both 1000.
    this.reportInterval = Math.max(1000L, reportInterval);
    if (this.reportInterval < snapshotInterval) {
      this.snapshotInterval =
        Math.max(1000L, Math.min(this.reportInterval, snapshotInterval));
    }
  }

  public final boolean checkEnabled() {
    boolean enabled = false;
    boolean isAutoAdd = EvmeroService.getInstance().getConfig().isAutoAdd();
    boolean isMainProcess = false;
    boolean isForeground = false;
    // Checks stop at the first failure in this order: initialized, auto-add in config, foreground,
    // main process; skipped checks stay false in the log line.
    if (initialized && isAutoAdd) {
      isForeground = lifecycleCallbacks.isForeground();
      if(isForeground){
        isMainProcess = SystemUtils.isInMainProcess(context);
        enabled = isMainProcess;
      }
    }
    Azeroth2.INSTANCE.getDebugger().d("Evmero-AppUsageStatHelper",
      "checkEnableAppUsageStat " + enabled + ", mInit: " + initialized + ", isAutoAdd: " + isAutoAdd + ", isForeground: " + isForeground + ", isMainProcess: " + isMainProcess);
    return enabled;
  }

  public final w getScheduler() {
    if (scheduler == null) {
      scheduler = g.c.i.b_2.a(Async.getCacheThreadPoolExecutor());
    }
    return scheduler;
  }

  public final synchronized void startScheduleSnapshot() {
    // Returns with nothing scheduled when disabled or when the interval is not positive.
    if (!checkEnabled()) {
      return;
    }
    if (snapshotInterval <= 0) {
      Azeroth2.INSTANCE.getDebugger().e("Evmero-AppUsageStatHelper", "cannot startScheduleSnapshot， snapshotInterval: " + snapshotInterval);
      return;
    }
    // Disposing any running snapshot subscription first means repeated starts, such as from
    // applyStartupConfig, leave only one.
    stopScheduleSnapshot();
    Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "startScheduleSnapshot");
    this.snapshotDisposable = g.c.o_2
      .interval(snapshotInterval, snapshotInterval, TimeUnit.MILLISECONDS)
      .doOnNext(this::onSnapshotTick)
      .takeWhile(this::shouldSnapshot)
      .subscribeOn(getScheduler())
      .subscribe(Functions.d(), Functions.d());
  }

  public final synchronized void stopScheduleSnapshot() {
    if (snapshotDisposable != null && !snapshotDisposable.isDisposed()) {
      snapshotDisposable.dispose();
    }
    snapshotDisposable = null;
  }

  public final synchronized void startScheduleReport() {
    if (!checkEnabled()) {
      return;
    }
    if (reportInterval <= 0) {
      Azeroth2.INSTANCE.getDebugger().e("Evmero-AppUsageStatHelper", "cannot startScheduleReport， reportInterval: " + reportInterval);
      return;
    }
    stopScheduleReport();
    Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "startScheduleReport");
    // Each tick calls onReportTick, which reports with the elapsed time read at that tick; the
    // subscription is kept so stopScheduleReport can dispose it.
    this.reportDisposable = g.c.o_2
      .interval(reportInterval, reportInterval, TimeUnit.MILLISECONDS)
      .takeWhile(this::shouldReport)
      .subscribeOn(g.c.i.b_2.a())
      .observeOn(g.c.a.b.b_2.a())
      .subscribe(this::onReportTick, Functions.d());
  }

  public final synchronized void stopScheduleReport() {
    if (reportDisposable != null && !reportDisposable.isDisposed()) {
      Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "stopScheduleReport");
      reportDisposable.dispose();
    }
    reportDisposable = null;
  }

  /**
   * The instance is built the first time getInstance touches this class, relying on JVM class
   * initialization for one shared instance.
   */
  private static class InstanceHolder {
    public static final AppUsageStatHelper instance = new AppUsageStatHelper(null);

    public static AppUsageStatHelper getInstance() {
      return instance;
    }
  }

  public AppUsageStatHelper(ConstructorMarker marker) {
    this();
  }

  public AppUsageStatHelper() {
  }

  public static AppUsageStatHelper getInstance() {
    return InstanceHolder.getInstance();
  }

  @SuppressLint("CheckResult")
  public void init(Context context, LifecycleCallbacks lifecycleCallbacks) {
    // Later calls are ignored, so context, callbacks and intervals keep their first values.
    if (initialized) {
      return;
    }
    this.context = context;
    this.lifecycleCallbacks = lifecycleCallbacks;
    this.snapshotInterval = Math.max(EvmeroService.getInstance().getConfig().getSnapshotInterval(), 1000L);
    // A report interval saved by applyStartupConfig takes precedence over the config default.
    long savedReportInterval = StatStorage.getInstance().getPreferences().getLong("app_usage_interval_ms", EvmeroService.getInstance().getConfig().getReportInterval());
    this.updateReportInterval(savedReportInterval);
    // Must be set before the start calls, since checkEnabled refuses until initialized is true.
    initialized = true;
    startScheduleSnapshot();
    startScheduleReport();
  }

  public void flushUsage(long now) {
    if (!checkEnabled()) {
      return;
    }
    // Both schedules stop before the final report and stay stopped until resetReportTime or
    // another start call.
    stopScheduleSnapshot();
    stopScheduleReport();
    reportDuration(now);
  }

  public void resetReportTime(long now) {
    if (!checkEnabled()) {
      return;
    }
    synchronized (this) {
      // With both marks at now, the next report counts time from this call plus whatever storage
      // still holds.
      lastReportTime = now;
      lastSnapshotTime = now;
    }
    startScheduleSnapshot();
    startScheduleReport();
  }

  public synchronized void applyStartupConfig(@androidx.annotation.NonNull UploadConfigResponse response) {
    // The intervals and schedules changed here are set up by init, so calling earlier throws.
    if (!initialized) {
      throw new IllegalStateException();
    }
    SharedPreferences.Editor editor = StatStorage.getInstance().getEditor();
    long newSnapshotInterval = response.appUsageSnapshotInterval;
    // A non-positive or unchanged value leaves the snapshot schedule alone; a changed one is
    // clamped to 1000 ms or more and the schedule restarts.
    if (newSnapshotInterval > 0 && snapshotInterval != newSnapshotInterval) {
      snapshotInterval = Math.max(newSnapshotInterval, 1000L);
      Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "applyStartupConfig ， mSnapshotInterval: " + snapshotInterval);
      startScheduleSnapshot();
    }
    long newReportInterval = response.appUsageReportInterval;
    if (newReportInterval > 0 && reportInterval != newReportInterval) {
      updateReportInterval(newReportInterval);
      // The clamped value is persisted under app_usage_interval_ms, which init reads on the next
      // start.
      editor.putLong("app_usage_interval_ms", reportInterval).apply();
      Azeroth2.INSTANCE.getDebugger().i("Evmero-AppUsageStatHelper", "applyStartupConfig ， mReportInterval: " + reportInterval);
      startScheduleReport();
    }
  }
}
