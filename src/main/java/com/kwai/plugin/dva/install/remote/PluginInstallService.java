/*
 * Bound service that runs plugin install, download and info-fetch tasks for clients reaching it
 * through InstallBinder. Install and download requests share one running task per plugin name,
 * version and URL: the first request starts a task and stores it under a hashed key, and later
 * requests reuse it and attach their own listener. Each listener receives this service, and
 * install and download listeners also receive the task key. The downloader is taken from Dva in
 * onCreate and handed to every install and download task. Fetch requests are never shared.
 */
package com.kwai.plugin.dva.install.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.install.aidl.InstallCallback;
import com.kwai.plugin.dva.install.aidl.PluginInstallAidl;
import com.kwai.plugin.dva.install.service.DownloadResultListener;
import com.kwai.plugin.dva.install.service.DownloadTask;
import com.kwai.plugin.dva.install.service.FetchResultListener;
import com.kwai.plugin.dva.install.service.FetchTask;
import com.kwai.plugin.dva.install.service.InstallBinder;
import com.kwai.plugin.dva.install.service.InstallResultListener;
import com.kwai.plugin.dva.install.service.InstallTask;
import com.kwai.plugin.dva.install.service.download.Downloader;
import com.kwai.plugin.dva.task.Task;
import com.kwai.plugin.dva.task.TaskPriority;
import com.kwai.plugin.dva.util.HashUtils;
import com.kwai.plugin.dva.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件安装Service
 */
public class PluginInstallService extends Service {

    /**
     * Both maps are keyed by taskKey and locked on themselves around each lookup and insert here.
     */
    public final Map<String, Task<String>> installTasks = new HashMap<>();
    public final Map<String, Task<String>> downloadTasks = new HashMap<>();

    public Downloader downloader;

    public PluginInstallService() {
    }

    /**
     * 开始安装插件
     *
     * @param pluginName 插件名称
     * @param version    插件版本
     * @param url        插件包下载地址
     * @param md5        插件包 checksum
     * @param callback   安装结果回调
     */
    public void startInstall(final String pluginName, final int version, final String url, final String md5, final InstallCallback callback) {
        String key = taskKey(pluginName, version, url);
        Task<String> task;
        // Lookup and insert happen under one lock, so two concurrent calls with the same key can't
        // both start a task.
        synchronized (installTasks) {
            task = installTasks.get(key);
            if (task == null) {
                Logger.info("PluginInstallService: new install task for " + pluginName);
                task = new InstallTask(this, pluginName, version, url, md5, downloader).execute(TaskPriority.NORMAL, pluginName);
                installTasks.put(key, task);
            } else {
                Logger.info("PluginInstallService: reuse install task for " + pluginName);
            }
        }
        // The listener is attached outside the lock, for both new and reused tasks, carrying this
        // request's callback.
        task.setListener(new InstallResultListener(this, callback, key, pluginName));
    }

    /**
     * 开始下载插件
     *
     * @param pluginName 插件名称
     * @param version    插件版本
     * @param url        插件包下载地址
     * @param md5        插件包 checksum
     * @param callback   结果回调
     */
    public void startDownload(final String pluginName, final int version, final String url, final String md5, final InstallCallback callback) {
        String key = taskKey(pluginName, version, url);
        Task<String> task;
        synchronized (downloadTasks) {
            task = downloadTasks.get(key);
            if (task == null) {
                Logger.info("PluginInstallService: new download task for " + pluginName);
                // Same reuse pattern as installs, but in its own map, so an install and a download
                // with equal keys stay separate tasks.
                task = new DownloadTask(this, pluginName, version, url, md5, downloader).execute(TaskPriority.NORMAL, pluginName);
                downloadTasks.put(key, task);
            } else {
                Logger.info("PluginInstallService: reuse download task for " + pluginName);
            }
        }
        task.setListener(new DownloadResultListener(this, key, pluginName, callback));
    }

    /**
     * Created once with the service and returned for every bind.
     */
    public PluginInstallAidl.Stub binder = new InstallBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs; tasks created afterwards receive this instance.
        downloader = Dva.instance().getDownloader();
    }

    /**
     * 执行查询任务，结果通过回调返回
     *
     * @param callback 结果回调
     */
    public void fetchInfo(final String pluginName, final int version, final InstallCallback callback) {
        // Every call builds a new task, with no key or reuse.
        new FetchTask(this, pluginName, version)
                .execute(TaskPriority.NORMAL)
                .setListener(new FetchResultListener(this, callback));

    }

    /**
     * The parts are joined as strings before hashing, so name "a", version 12 and URL "u" hash the
     * text "a12u".
     */
    public final String taskKey(String pluginName, int version, String url) {
        return HashUtils.hash(pluginName + version + url);
    }
}
