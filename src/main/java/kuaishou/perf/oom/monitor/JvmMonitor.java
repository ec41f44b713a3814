/*
 * Polls the process's heap use, thread count and open file-descriptor count on its own handler
 * thread, and tells a listener once enough over-threshold readings build up. start posts
 * MonitorRunnable; each run calls the checks, and every check that finds its value over its
 * threshold and not below the previous sample raises the shared overThresholdCount and records a
 * reason key. A round where no check fires resets the count and the reasons. When the count
 * reaches overThresholdLimit the monitor stops itself and passes the joined reasons to the
 * listener; otherwise it posts itself again. The thread and fd checks also write thread names or
 * fd link targets to a dump file once the limit is reached.
 */
package kuaishou.perf.oom.monitor;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.system.Os;

import com.velbeno.utility.Log;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.io.IOUtils;

import androidx.annotation.NonNull;

import ext.instrument.shadow.thread.NamedHandlerThread;
import ext.instrument.shadow.thread.ThreadNaming;

import perf.app.storage.path.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class JvmMonitor {

    public static final boolean debug = SystemUtil.isDebug();

    /**
     * The thresholds and interval are static, so every instance shares them and configure on any
     * instance changes them all.
     */
    public static float heapRatioThreshold = 0.9f;
    public static float fdThreshold = 900.f;
    public static float threadThreshold = 800.f;
    /**
     * 20 * 1000 ms gives one check every 20 seconds.
     */
    public static int checkInterval = 20 * 1000;//ms
    public static int overThresholdLimit = 2;
    /**
     * Previous samples; a check only counts when the new value has not fallen below these.
     */
    public float lastHeapRatio = 0;
    public int lastFdCount = 0;
    public int lastThreadCount = 0;

    public static final File fdDir = new File("/proc/self/fd");
    public static final File taskDir = new File("/proc/self/task");

    /**
     * Only the keys matter; joinReasons joins them in HashMap order, which is unspecified.
     */
    public Map<String, Boolean> reasons = new HashMap<>();
    public interface ThresholdListener {
        void onThreshold(String reason);
    }

    public MonitorRunnable monitorRunnable;
    public Handler handler;
    public ThresholdListener listener;
    private enum MonitorStatus {
        STARTED, STOPPED;
    }
    public MonitorStatus status;
    public HandlerThread thread;
    public int overThresholdCount;

    public JvmMonitor() {
        thread = new NamedHandlerThread("JvmMonitor","\u200bkuaishou.perf.oom.monitor.JvmMonitor");
        ThreadNaming.setThreadName(thread, "\u200bkuaishou.perf.oom.monitor.JvmMonitor");
        // The thread must be started before getLooper, which waits for the looper to exist; the
        // handler then runs every check on this thread.
        thread.start();
        handler = new Handler(thread.getLooper());
        monitorRunnable = new MonitorRunnable();
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public static int getFdCount() {
        // Each entry in /proc/self/fd is one open descriptor; 0 is returned when the directory
        // cannot be listed.
        if (fdDir.exists() && fdDir.isDirectory()) {
            File[] files = fdDir.listFiles();
            if (files != null) {
                return files.length;
            }
        }
        return 0;
    }

    public void configure(float heapRatioThreshold,
                          int fdThreshold,
                          int threadThreshold,
                          int overThresholdLimit,
                          int checkInterval,
                          ThresholdListener listener) {
        this.heapRatioThreshold = heapRatioThreshold;
        this.fdThreshold = fdThreshold;
        this.threadThreshold = threadThreshold;
        this.overThresholdLimit = overThresholdLimit;
        this.checkInterval = checkInterval;
        this.listener = listener;
    }

    public final File getDumpFile(String subDir) {
        // For subDir "fd" this gives <base>/performance/memory/hprof-aly/fd/dump.
        File dir = new File(StoragePaths.getBaseDir() + File.separator + "performance" + File.separator + "memory" + File.separator + "hprof-aly" + File.separator + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir.getAbsolutePath() + File.separator + "dump");
        // A dump from an earlier trigger is removed so the file holds only the current listing.
        if (file.exists()) {
            file.delete();
        }

        return file;
    }

    public final void dumpFdIfNeed() {
        Log.i("HeapAnalysisService","over threshold dumpFdIfNeed");
        // The check raises the count before calling this, so with a limit of 2 a heap hit in the
        // previous round plus an fd hit now gives 2 and the dump is written.
        if (overThresholdCount >= overThresholdLimit) {
            File fdFile = getDumpFile("fd");
            try (FileOutputStream fileOutputStream = new FileOutputStream(fdFile)) {
                // Os.readlink is only present from API 21, so older devices get an empty file.
                if (Build.VERSION.SDK_INT >= 21) {
                    File[] fdFiles = fdDir.listFiles();
                    List<String> fds = new ArrayList<>();
                    if (fdFiles != null) {
                        if (fdFiles.length > 0) {
                            for (File fdFilePath : fdFiles) {
                                try {
                                    // Each fd entry is a symlink to the opened path; a link that
                                    // fails to resolve is skipped and the rest are still written.
                                    fds.add(Os.readlink(fdFilePath.getPath()));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            // Sorting puts the same targets next to each other, so repeated leaks
                            // stand out in the dump.
                            Collections.sort(fds);
                        }
                    }
                    for (String fd : fds) {
                        Log.i("HeapAnalysisService","dumpFd:" + fd);
                        String s = fd + '\n';
                        try {
                            fileOutputStream.write(s.getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("HeapAnalysisService","dumpFd FileNotFoundException:" + e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("HeapAnalysisService","dumpFd FileNotFoundException:" + e.getMessage());
            }
        }
    }

    public static String removeSuffix(@NonNull String str, String suffix) {
        Objects.requireNonNull(str);
        if (!str.endsWith(suffix)) {
            return str;
        } else {
            // Example: "main\n" with suffix "\n" becomes "main".
            return str.substring(0, str.lastIndexOf(suffix));
        }
    }

    public final void dumpThreadIfNeed() {
        Log.i("HeapAnalysisService","over threshold dumpThreadIfNeed");
        if (overThresholdCount >= overThresholdLimit) {
            File theadFile = getDumpFile("thread");
            try (FileOutputStream fileOutputStream = new FileOutputStream(theadFile)) {
                File[] taskFiles = taskDir.listFiles();
                if (taskFiles != null) {
                    for (File taskFile : taskFiles) {
                        // Each /proc/self/task/<tid>/comm holds one thread's name followed by a
                        // newline.
                        String thread = IOUtils.read2String(new File(taskFile, "comm"));
                        if (!TextUtils.isEmpty(thread)) {
                            String name = removeSuffix(thread, "\n");
                            Log.i("HeapAnalysisService","dumpThread:" + name);
                            String s = name + "\n";
                            fileOutputStream.write(s.getBytes());
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("HeapAnalysisService","dumpThread FileNotFoundException:" + e.getMessage());
            } catch (IOException e) {
                Log.i("HeapAnalysisService","dumpThread IOException:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public boolean checkHeap() {
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        long max = Runtime.getRuntime().maxMemory();
        // Used heap against the maximum the runtime may grow to: total 400 MB, free 20 MB, max 400
        // MB gives 380 / 400 = 0.95, which is over the default 0.9.
        float heapRatio = 1.f * (total - free) / max;
        if (debug) {
            Log.i("HeapAnalysisService","mOverThresholdCount:" + overThresholdCount + " heapRatio:" + heapRatio + " totalMem:" + total/(1024*1024L) + "mb, free:" + free/(1024*1024L) + "mb, max:" + max/(1024*1024L) + "mb");
        }
        boolean ret = false;
        // Here an equal ratio still counts, whereas the thread and fd checks need a strictly
        // larger value than the last sample.
        if (heapRatio >  heapRatioThreshold && heapRatio >= lastHeapRatio) {
            ret = true;
            overThresholdCount++;
            Log.i("HeapAnalysisService","mOverThresholdCount:" + overThresholdCount + "  totalMem:" + total/(1024*1024l) + "mb, free:" + free/(1024*1024l) + "mb, max:" + max/(1024*1024l) + "mb");
            reasons.put("reason_heap_oom", true);
        }
        // The sample is kept whether or not it fired, so the next check compares against the
        // latest reading.
        lastHeapRatio = heapRatio;
        return ret;
    }

    public boolean checkThreadCount() {
        int threadcount =  SystemUtil.getProcessMemoryUsage().mThreadsCount;
        boolean ret = false;
        if (threadcount > threadThreshold && threadcount > lastThreadCount) {
            ret = true;
            overThresholdCount++;
            Log.i("HeapAnalysisService","mOverThresholdCount:" + overThresholdCount + "  threadCount:" + threadcount);
            reasons.put("reason_thread_oom", true);
            // Called after the increment, so the dump sees the updated count.
            dumpThreadIfNeed();
        }
        lastThreadCount = threadcount;
        return ret;

    }

    public boolean checkFdCount() {
        int fdCount = getFdCount();
        boolean ret = false;
        // The int count is compared with the float threshold, so 901 is over the default 900.
        if (fdCount > fdThreshold && fdCount > lastFdCount) {
            ret = true;
            overThresholdCount++;
            Log.i("HeapAnalysisService","mOverThresholdCount:" + overThresholdCount + "  fdCount:" + fdCount);
            reasons.put("reason_fd_oom", true);
            dumpFdIfNeed();
        }
        lastFdCount = fdCount;
        return ret;
    }

    public String joinReasons() {
        String reason = "";
        for(Map.Entry<String, Boolean> entry : reasons.entrySet()) {
            // Example: keys reason_heap_oom and reason_fd_oom give
            // "reason_heap_oom,reason_fd_oom", or the reverse, depending on map order.
            if (TextUtils.isEmpty(reason)) {
                reason += entry.getKey();
            } else {
                reason += "," + entry.getKey();
            }
        }
        return reason;
    }

    class MonitorRunnable implements Runnable {

        @Override
        public void run() {
            // After stop, any run that still starts returns without checking or rescheduling.
            if (status == MonitorStatus.STOPPED) {
                return;
            }
            // The && chain stops at the first check that fires, so after a heap hit the thread and
            // fd checks are skipped for that round and their last samples keep their old values;
            // only a round where all three return false resets the count and reasons.
            if ( !checkHeap() && !checkThreadCount() && !checkFdCount()) {
                overThresholdCount = 0;
                reasons.clear();
            }

            // The count adds up across rounds from any mix of checks: with a limit of 2, two
            // rounds in a row with a heap hit trigger the listener.
            if (overThresholdCount >= overThresholdLimit) {
                // stop already zeroes the count and removes pending runs, so nothing is
                // rescheduled after the listener is called.
                stop();
                overThresholdCount = 0;
                if (listener != null) {
                    String reason = joinReasons();
                    Log.i("HeapAnalysisService","onThreshold reason:" + reason);
                    // The reasons map is not cleared here; it is cleared only by a later round in
                    // which no check fires.
                    listener.onThreshold(reason);
                }
            } else {
                handler.removeCallbacks(monitorRunnable);
                handler.postDelayed(monitorRunnable, getCheckInterval());
            }
        }
    }

    public void start() {
        Log.i("HeapAnalysisService","MonitorRunnable start");
        status = MonitorStatus.STARTED;
        overThresholdCount = 0;
        // Removing first means a repeated start leaves only one pending run; the first check comes
        // one interval after start, not at once.
        handler.removeCallbacks(monitorRunnable);
        handler.postDelayed(monitorRunnable, getCheckInterval());
    }

    public void stop() {
        Log.i("HeapAnalysisService","MonitorRunnable stop");
        status = MonitorStatus.STOPPED;
        overThresholdCount = 0;
        handler.removeCallbacks(monitorRunnable);
    }

}
