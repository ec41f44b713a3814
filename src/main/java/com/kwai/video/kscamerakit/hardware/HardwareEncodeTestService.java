/*
 * Runs hardware video-encode and OpenGL sync availability checks inside a service process and
 * records the results through HardwareEncodeHelper and HardwareEncodeCompatibilityLogger. onCreate
 * posts each check after a delay when the helper settings call for it, or else marks that side as
 * done with the ServiceStopper. Each check is a TestCompatibility subclass: its program runs on
 * one thread, while a second thread waits 15 seconds and reports a timeout if the program has not
 * finished. An encode test that is too slow starts another test at a lower resolution. The stopper
 * collects per-side done flags, and an uncaught-exception handler records a failed encode test
 * before killing the process.
 */
package com.kwai.video.kscamerakit.hardware;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.kwai.camerasdk.encoder.MediaCodecAvailabilityChecker;
import com.kwai.camerasdk.render.OpenGLAvailabilityChecker;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;

import e.i.a.a.j_2;

import java.io.File;
import java.io.IOException;

public class HardwareEncodeTestService extends Service {
    private static final String TAG = "KSCameraKit-HardwareEncodeTest";

    /**
     * Milliseconds the timeout thread waits before declaring a test timed out; it is also the cost
     * passed to onTimeout.
     */
    private static final int TEST_TIMEOUT = 15000;

    /**
     * Shared by every test in this service; finished, timed-out and skipped tests report to it.
     */
    public final ServiceStopper stopper = new ServiceStopper();

    /**
     * Template for one check: test() starts the timeout thread and then the worker thread, which
     * runs beforeTest, exceuteTestProgram and afterTest in that order. mFinish and mTimeout are
     * volatile because one of these threads writes them and the other reads them.
     */
    abstract class TestCompatibility {
        public volatile boolean mFinish;
        public volatile boolean mTimeout;
        /**
         * Cleared by a too-slow encode test so that handing off to a lower-resolution test does
         * not mark the encode side as done.
         */
        public volatile boolean mStopServiceAfterTestFinish = true;
        public final Thread mCompatibilityTestThread;
        public final Thread mTimeoutThread = new Thread(j_2.a("time-out-thread",
                "\u200bcom.kwai.video.kscamerakit.hardware.HardwareEncodeTestService$TestCompatibility$2")) {
            @Override
            public void run() {
                try {
                    // The worker interrupts this sleep once it finishes; the catch then falls
                    // through to the mFinish check, which is true by then, so no timeout is
                    // reported.
                    sleep(TEST_TIMEOUT);
                } catch (InterruptedException e) {
                }
                // If the worker is still running after 15000 ms, mTimeout is set before onTimeout
                // so that subclasses can suppress a late failure report.
                if (!mFinish) {
                    mTimeout = true;
                    onTimeout(TEST_TIMEOUT);
                    if (mStopServiceAfterTestFinish) {
                        stopper.shouldStopForTest(TestCompatibility.this);
                    }
                }
            }
        };

        /**
         * Guards test() so that each instance starts its threads at most once, since a Thread
         * cannot be started twice.
         */
        public boolean mTested;

        public abstract void onSuccess(long costTime);

        public abstract void onFailed(Throwable throwable, long costTime);

        public abstract void onTimeout(long costTime);

        /**
         * Below API 18 the check is reported as failed with zero cost and the stopper is told at
         * once, without starting either thread.
         */
        public synchronized void test() {
            if (mTested) {
                return;
            }

            mTested = true;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                onFailed(new UnsupportedOperationException("System version too low"), 0);
                stopper.shouldStopForTest(this);
                return;
            }
            j_2.a(mTimeoutThread,
                    "\u200bcom.kwai.video.kscamerakit.hardware.HardwareEncodeTestService$TestCompatibility");
            // The timeout thread starts first so that its 15-second window covers the whole worker
            // run.
            mTimeoutThread.start();
            j_2.a(mCompatibilityTestThread,
                    "\u200bcom.kwai.video.kscamerakit.hardware.HardwareEncodeTestService$TestCompatibility");
            mCompatibilityTestThread.start();
        }

        @TargetApi(18)
        public abstract void exceuteTestProgram();

        public void beforeTest() {
        }

        public void afterTest() {
        }

        public TestCompatibility(String threadName) {
            this.mCompatibilityTestThread = new Thread(j_2.a(threadName,
                    "\u200bcom.kwai.video.kscamerakit.hardware.HardwareEncodeTestService$TestCompatibility$1")) {
                @Override
                @TargetApi(18)
                public void run() {
                    beforeTest();
                    exceuteTestProgram();
                    afterTest();

                    // Set before the interrupt so that the timeout thread, once woken, sees the
                    // test as finished and does nothing.
                    mFinish = true;

                    mTimeoutThread.interrupt();

                    try {
                        // Waits five seconds before reporting to the stopper; isTestRunning then
                        // checks the cache file, which the encode test's afterTest has already
                        // deleted.
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Reports done only when no cache file younger than an hour exists, so a
                    // follow-up test that has created the file holds off this report.
                    if (!isTestRunning() && mStopServiceAfterTestFinish) {
                        stopper.shouldStopForTest(TestCompatibility.this);
                    }
                }
            };
        }

    }

    private class TestOpenGLCompatibility extends TestCompatibility {

        /**
         * Boxed result of the sync check; it stays null until the check returns.
         */
        public Boolean testResult;

        public TestOpenGLCompatibility(String threadName) {
            super(threadName);
        }

        @Override
        public void onSuccess(long costTime) {
            KSCameraKitLog.v(TAG, "OpenGL Test Success: result = " + testResult);
            HardwareEncodeHelper.getInstance().setOpenGLSyncTestResult(testResult);
        }

        @Override
        public void onFailed(Throwable throwable, long costTime) {
            KSCameraKitLog.v(TAG, "OpenGL Test Failed");
        }

        @Override
        public void onTimeout(long costTime) {
            KSCameraKitLog.v(TAG, "OpenGL Test Timeout");
        }

        @Override
        @TargetApi(18)
        public void exceuteTestProgram() {
            KSCameraKitLog.v(TAG, "start OpenGL Sync Test");
            long startTime = System.currentTimeMillis();
            try {
                testResult = OpenGLAvailabilityChecker.checkSyncAvailability();
                onSuccess(System.currentTimeMillis() - startTime);
            } catch (Throwable throwable) {
                // A thrown error is reported as a failure only if the timeout has not already been
                // reported.
                if (!mTimeout) {
                    onFailed(throwable, System.currentTimeMillis() - startTime);
                }
            }
        }

        @Override
        public void afterTest() {
        }
    }

    /**
     * Resolution of the most recently constructed encode test, overwritten by each constructor. It
     * is static so the uncaught-exception handler installed in onCreate can log it.
     */
    public static int sTestingResolution = 0;

    private class TestHardwareEncodeCompatibility extends TestCompatibility {
        public int mWidth;
        public int mHeight;

        /**
         * Creates the cache file that marks an encode test as in progress (see isTestRunning) and
         * sets the helper's wait flag, which makes the uncaught-exception handler record a failure
         * if the process crashes mid-test. An IOException is logged as a storage error and the
         * test still runs.
         */
        @Override
        public void beforeTest() {
            try {
                getTestCacheFile().createNewFile();
            } catch (IOException e) {
                HardwareEncodeCompatibilityLogger.onStorageError(e);
            }
            HardwareEncodeHelper.getInstance().setWaitHardwareTestStop(true);
        }

        @Override
        public void exceuteTestProgram() {
            long start = System.currentTimeMillis();
            try {
                KSCameraKitLog.v(TAG, "start hardware encode test " + mCompatibilityTestThread);

                long cost = MediaCodecAvailabilityChecker.check(mWidth, mHeight);
                if (!mTimeout) {
                    onSuccess(cost);
                }
            } catch (MediaCodecAvailabilityChecker.EncodeTooSlowException e) {
                KSCameraKitLog.e(TAG, "hardware encode test slow : ", e);
                HardwareEncodeHelper.getInstance().setHardwareEncodeTestSlowResolution(mWidth);
                if (getResolution() > 720) {
                    new TestHardwareEncodeCompatibility(720, 1280, 720).test();
                } else if (getResolution() > 544) {
                    new TestHardwareEncodeCompatibility(544, 960, 544).test();
                }
                // Stops this worker from reporting done; the chained test reports for the encode
                // side instead.
                mStopServiceAfterTestFinish = false;
            } catch (Throwable e) {
                // Any other error counts as a failure unless the timeout has already been
                // reported.
                if (!mTimeout) {
                    onFailed(e, System.currentTimeMillis() - start);
                }
            }
        }

        public TestHardwareEncodeCompatibility(int width, int height, int resolution) {
            // The thread is named after the width; for example, width 720 gives
            // "hardware-encode-720p-test".
            super(String.format("hardware-encode-%dp-test", width));
            sTestingResolution = resolution;
            mWidth = width;
            mHeight = height;
        }

        public int getResolution() {
            return sTestingResolution;
        }

        @Override
        public void onSuccess(long costTime) {
            KSCameraKitLog.v(TAG, "hardware encode test onSuccess width "
                    + getResolution() + " cost Time : " + costTime);
            HardwareEncodeHelper.getInstance().setEncodeCompatibilityTestResult(true);

            HardwareEncodeHelper.getInstance().setHardwareEncodeResolution(getResolution());
            // Stores costTime / 100 with integer division as the average for this resolution; for
            // example, a costTime of 2350 stores 23.
            HardwareEncodeHelper.getInstance().setHardwareEncodeResolutionTestAvergaeCostTime(getResolution(), costTime / 100L);

            HardwareEncodeCompatibilityLogger.onSuccess(costTime, getResolution());
        }

        @Override
        public void onFailed(Throwable throwable, long costTime) {
            KSCameraKitLog.v(TAG, "hardware encode test onFailed");
            HardwareEncodeHelper.getInstance().setEncodeCompatibilityTestResult(false);

            HardwareEncodeCompatibilityLogger.onFailed(throwable, costTime, getResolution());
        }

        @Override
        public void onTimeout(long costTime) {
            KSCameraKitLog.v(TAG, "hardware encode test onTimeout");
            HardwareEncodeHelper.getInstance().setEncodeCompatibilityTestResult(false);

            HardwareEncodeCompatibilityLogger.onTimeout(costTime, getResolution());
        }

        @Override
        public void afterTest() {
            // Clears the wait flag and deletes the cache file so that isTestRunning turns false
            // for the worker's final check and for later runs.
            HardwareEncodeHelper.getInstance().setWaitHardwareTestStop(false);

            getTestCacheFile().delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a plain Binder with no methods, so binding only gives the caller a connection.
        return new Binder();
    }

    public static File getTestCacheFile() {
        return HardwareEncodeCompatibilityTool.getInstance().getTestCacheFile();
    }

    /**
     * True only when the cache file exists and was modified more than 0 and less than one hour
     * ago. For example, a file left by a crash two hours ago counts as not running, so a new test
     * can start. A modification time in the future also gives false.
     */
    public boolean isTestRunning() {
        if (getTestCacheFile().exists()) {
            long lasTime = System.currentTimeMillis() - getTestCacheFile().lastModified();
            return lasTime > 0 && lasTime < 60 * 60 * 1000;
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        KSCameraKitLog.i(TAG, "service onCreate");

        // Set first so that the tool calls below and in the tests run with this service's
        // application context.
        HardwareEncodeCompatibilityTool.getInstance().setContext(getApplicationContext());

        // Replaces the default handler for every thread in the process. If an encode test is in
        // flight, it records the test as failed with cost -1 and the static resolution, clears the
        // wait flag and sleeps 500 ms. It kills the process in every case.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (HardwareEncodeHelper.getInstance().isWaitHardwareTestStop()) {
                HardwareEncodeHelper.getInstance().setEncodeCompatibilityTestResult(false);

                HardwareEncodeCompatibilityLogger.onFailed(e, -1, sTestingResolution);
                HardwareEncodeHelper.getInstance().setWaitHardwareTestStop(false);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        });

        // The encode test runs only when it is allowed and the tool reports that a run or a
        // restart is needed. It is posted 5 seconds later to the looper of the thread running
        // onCreate; otherwise the encode side is marked done.
        if (HardwareEncodeHelper.getInstance().getAllowHardwareEncodeTest() && (
                HardwareEncodeCompatibilityTool.getInstance().isNeedRunHWTest() ||
                        HardwareEncodeCompatibilityTool.getInstance().isNeedRestartHarewareEncodeTest())) {
            KSCameraKitLog.i(TAG, "post test HardwareEncodeCompatibility");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    testHardwareEncodeCompatibility();
                }
            }, 5 * 1000);
        } else {
            stopper.shouldStopForHardwareEncodeTest();
        }

        // The OpenGL test is posted after 3 seconds, and exceptions thrown while starting it are
        // printed and swallowed; otherwise the OpenGL side is marked done.
        if (!HardwareEncodeHelper.getInstance().getDisableOpenglSync() && HardwareEncodeCompatibilityTool.getInstance().isNeedRunOpenGLTest()) {
            KSCameraKitLog.i(TAG, "post test Opengl Sync");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        testOpenGLSyncCompatibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3 * 1000);
        } else {
            stopper.shouldStopForOpenglTest();
        }
    }

    /**
     * Stops the service, then kills its own process and exits, so nothing after this call runs in
     * this process.
     */
    public void stopService() {
        KSCameraKitLog.v(TAG, "stopSelf");
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Returns early when an earlier result is true and no restart is requested, or when
     * isTestRunning finds a recent cache file. The height gives a 9:16 frame with integer
     * division; for example, width 720 gives 720*16/9 = 1280. The attempt count is incremented
     * before the test starts.
     */
    public synchronized void testHardwareEncodeCompatibility() {
        Boolean testResult = HardwareEncodeHelper.getInstance().getEncodeCompatibilityTestResult();
        boolean needRestartTest = HardwareEncodeCompatibilityTool.getInstance().isNeedRestartHarewareEncodeTest();
        if (testResult != null && testResult && !needRestartTest) {
            return;
        }

        if (isTestRunning()) {
            KSCameraKitLog.v(TAG, "compatibility testing return");
            return;
        }

        int width = HardwareEncodeHelper.getInstance().getHardwareEncodeTestWidth();
        int height = width * 16 / 9;
        HardwareEncodeHelper.getInstance().addHardwareEncodeTestCount();
        int resolution = width;
        new TestHardwareEncodeCompatibility(width, height, resolution).test();
    }

    /**
     * Counts the attempt and starts the sync check on its own thread; unlike the encode path,
     * there is no earlier-result or running check here.
     */
    public synchronized void testOpenGLSyncCompatibility() {
        HardwareEncodeHelper.getInstance().addOpenGLSyncTestCount();
        new TestOpenGLCompatibility("opengl-sync-test-thread").test();
    }

    /**
     * Each flag marks one side as done. The methods are synchronized because test threads, timeout
     * threads and the main thread all set flags, and stopWhenPossible calls stopService only when
     * all three flags are true.
     */
    class ServiceStopper {
        public boolean mShouldStopForHardwareEncodeTest;
        public boolean mShouldStopForOpenglTest;
        public boolean mShouldStopForDeviceInfo;

        private ServiceStopper() {
        }

        public synchronized void shouldStopForHardwareEncodeTest() {
            mShouldStopForHardwareEncodeTest = true;
            stopWhenPossible();
        }

        public synchronized void shouldStopForOpenglTest() {
            mShouldStopForOpenglTest = true;
            stopWhenPossible();
        }

        /**
         * Picks the flag by the test's subclass; any other subclass sets nothing.
         */
        public synchronized void shouldStopForTest(TestCompatibility testCompatibility) {
            if (testCompatibility instanceof TestHardwareEncodeCompatibility) {
                shouldStopForHardwareEncodeTest();
            }
            if (testCompatibility instanceof TestOpenGLCompatibility) {
                shouldStopForOpenglTest();
            }
        }

        private void stopWhenPossible() {
            if (mShouldStopForHardwareEncodeTest && mShouldStopForOpenglTest
                    && mShouldStopForDeviceInfo) {
                stopService();
            }
        }
    }
}
