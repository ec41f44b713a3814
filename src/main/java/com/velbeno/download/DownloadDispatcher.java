/*
 * Limits how many download tasks run at once. enqueue starts a task immediately while the running
 * list is under the limit; otherwise it parks the task in a waiting queue ordered by priority,
 * then enqueue time. The dispatcher attaches its own listener to each task. Completed, paused,
 * error and canceled events remove the task from both collections and promote waiting tasks into
 * the freed slots. The public mutators are synchronized; the listener callbacks reach
 * handleTaskStop and promoteTasks without taking that lock.
 */
package com.velbeno.download;

import android.os.SystemClock;

import com.velbeno.utility.Log;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public final class DownloadDispatcher {

    public String TAG = "DownloadDispatcher";

    public int mMaxParallelTaskCount;

    public final Queue<DownloadTask> mWaitingQueue =
            new PriorityBlockingQueue<DownloadTask>(10, (task1, task2) -> {
                if (task1.getPriority() == task2.getPriority()) {
                    if (task1.enqueueTime == task2.enqueueTime) {
                        return 0;
                    } else {
                        return task1.enqueueTime < task2.enqueueTime ? -1 : 1;
                    }
                } else {
                    return task1.getPriority() - task2.getPriority();
                }
            });

    /**
     * The running list is what counts against mMaxParallelTaskCount in enqueue and promoteTasks.
     */
    public final List<DownloadTask> mRunningQueue =
            new CopyOnWriteArrayList<>();

    /**
     * Only the start and stop callbacks change the queues. started and blockComplete just take the
     * task out of the waiting queue. completed, paused, error and canceled free its running slot
     * and promote the next waiting tasks.
     */
    public DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void pending(DownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        public void blockComplete(DownloadTask task) {
            Log.i(TAG, "task blockComplete " + task.mBaseDownloadTask.getUrl());
            handleTaskStart(task);
        }

        @Override
        public void completed(DownloadTask task) {
            Log.i(TAG, "task complete " + task.mBaseDownloadTask.getUrl());
            handleTaskStop(task);
        }

        @Override
        public void paused(DownloadTask task, long soFarBytes, long totalBytes) {
            Log.i(TAG, "task pause " + task.mBaseDownloadTask.getUrl());
            handleTaskStop(task);
        }

        @Override
        public void error(DownloadTask task, Throwable e) {
            Log.e(TAG, "task error " + task.mBaseDownloadTask.getUrl(), e);
            handleTaskStop(task);
        }

        @Override
        public void warn(DownloadTask task) {

        }

        @Override
        public void started(DownloadTask task) {
            Log.i(TAG, "task start " + task.mBaseDownloadTask.getUrl());
            handleTaskStart(task);

        }

        @Override
        public void lowStorage(DownloadTask task) {

        }

        @Override
        public void connected(DownloadTask task, String etag, boolean isContinue,
                                 long soFarBytes, long totalBytes) {

        }

        @Override
        public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {
            Log.i(TAG, "task resume " + task.mBaseDownloadTask.getUrl());
        }

        @Override
        public void canceled(DownloadTask task) {
            Log.i(TAG, "task cancel " + task.mBaseDownloadTask.getUrl());
            handleTaskStop(task);
        }
    };

    public DownloadDispatcher(String name, int maxParallelTaskCount) {
        // The name is appended to the log tag; for example, "Default" gives "DownloadDispatcher
        // Default".
        TAG += " " + name;
        setMaxParallelCount(maxParallelTaskCount);
    }

    public DownloadDispatcher(int maxParallelTaskCount) {
        setMaxParallelCount(maxParallelTaskCount);
    }

    public DownloadDispatcher() {
        this(4);
    }

    public void setMaxParallelCount(int maxParallelTaskCount) {
        // A negative limit means unlimited, while zero keeps every enqueued task waiting. Raising
        // the limit promotes waiting tasks at once; lowering it leaves already-running tasks
        // alone.
        this.mMaxParallelTaskCount = maxParallelTaskCount < 0
                ? Integer.MAX_VALUE : maxParallelTaskCount;
        promoteTasks();
    }

    public void handleTaskStart(DownloadTask task) {
        Log.i(TAG, "handle task start " + task.mBaseDownloadTask.getUrl());
        // A task that starts by itself leaves the waiting queue but is not added to the running
        // list, so it does not count against the limit.
        mWaitingQueue.remove(task);
    }

    public void handleTaskStop(DownloadTask task) {
        Log.i(TAG, "handle task stop " + task.mBaseDownloadTask.getUrl());
        mRunningQueue.remove(task);
        mWaitingQueue.remove(task);
        promoteTasks();
    }

    synchronized public void enqueue(DownloadTask task) {
        // This timestamp breaks priority ties in the waiting queue comparator.
        task.enqueueTime = SystemClock.elapsedRealtime();
        task.addListener(mDownloadListener);

        if (mRunningQueue.size() < mMaxParallelTaskCount) {
            Log.i(TAG, "enqueue running " + task.mBaseDownloadTask.getUrl());
            // Enqueueing a task already in the target collection does nothing. A waiting task
            // enqueued while a slot is free is started, and it stays in the waiting queue until
            // its started callback removes it.
            if (!mRunningQueue.contains(task)) {
                mRunningQueue.add(task);
                startDownload(task);
            }
        } else {
            Log.i(TAG, "enqueue waiting " + task.mBaseDownloadTask.getUrl());
            if (!mWaitingQueue.contains(task)) {
                mWaitingQueue.add(task);
            }
        }
    }

    synchronized public void cancel(DownloadTask task) {
        Log.i(TAG, "enqueue cancel " + task.mBaseDownloadTask.getUrl());

        // The dispatcher listener is removed before pausing, so the slot is released by the code
        // below rather than by a paused callback.
        task.removeListener(mDownloadListener);

        // A failure while pausing is ignored so the task is still taken out of both collections.
        try {
            task.mBaseDownloadTask.pause();
        } catch (Throwable e) {
        }

        mWaitingQueue.remove(task);
        if (mRunningQueue.contains(task)) {
            mRunningQueue.remove(task);
            promoteTasks();
        }
    }

    public boolean contain(DownloadTask task) {
        return mWaitingQueue.contains(task) || mRunningQueue.contains(task);
    }

    public boolean isWaiting(DownloadTask task) {
        return mWaitingQueue.contains(task);
    }

    /**
     * A task that is already running is not started again. If start throws, the task leaves the
     * running list, and that slot is filled on a later promoteTasks call.
     */
    private void startDownload(DownloadTask task) {
        try {
            if (!task.mBaseDownloadTask.isRunning()) {
                task.mBaseDownloadTask.start();
            }
        } catch (Throwable e) {
            Log.e(TAG, "task start failed " + task.mBaseDownloadTask.getUrl(), e);
            mRunningQueue.remove(task);
        }
    }

    /**
     * Pausing is the same as cancelling: the task leaves the dispatcher and must be enqueued again
     * to run under it.
     */
    synchronized public void pause(DownloadTask task) {
        cancel(task);
    }

    /**
     * Starts the task whatever the limit is and without adding it to the running list, so it takes
     * no slot. Its stop callback still triggers promotion.
     */
    synchronized public void executeImmediately(DownloadTask task) {
        task.addListener(mDownloadListener);
        mWaitingQueue.remove(task);
        if (!mRunningQueue.contains(task)) {
            startDownload(task);
        }
    }

    synchronized public void reAddListener(DownloadTask task) {
        task.addListener(mDownloadListener);
    }

    /**
     * Fills free slots from the head of the waiting queue. For example, a limit of 2 with one
     * running task and three waiting tasks starts exactly one. The early returns only skip cases
     * where the loop could start nothing.
     */
    private void promoteTasks() {
        if (mRunningQueue.size() >= mMaxParallelTaskCount) {
            return;
        }
        if (mWaitingQueue.isEmpty()) {
            return;
        }
        while (mRunningQueue.size() < mMaxParallelTaskCount) {
            DownloadTask task = mWaitingQueue.poll();
            if (task == null) {
                break;
            }
            Log.i(TAG, "promote task start " + task.mBaseDownloadTask.getUrl());
            mRunningQueue.add(task);
            startDownload(task);
        }
    }
}
