/*
 * Runs the app's start-up. MainApplication calls onCreate, which stores the Application in the
 * companion's app field and registers routes. It then queues the init tasks in a fixed order and
 * runs them, and after that initializes IMManager and registers signal listeners. The companion
 * serves the Application, a Context and the SwitchConfigManager under many names for Kotlin and
 * Java callers. Every Application and Context getter reads the same lateinit field, so any of them
 * throws if called before onCreate has set it.
 */
package com.zensarel.hlg

import android.app.Application
import android.app.Application.getProcessName
import android.content.Context
import app.media.SignalRegistrar
import app.startup.ActivityLifecycleInitTask
import app.startup.AlbumInitTask
import app.startup.AnalyticsInitTask
import app.startup.AnalyticsInitializer
import app.startup.BenchmarkInitTask
import app.startup.CoreSdkInitTask
import app.startup.FlutterInitTask
import app.startup.InteractInitTask
import app.startup.KSecurityInitTask
import app.startup.LibraryInitTask
import app.startup.LogModeInitializer
import app.startup.LoggerInitTask
import app.startup.MmkvMigrationInitializer
import app.startup.NotifyInitTask
import app.startup.PluginInitTask
import app.startup.RelationInitTask
import app.startup.VodPlayerInitializer
import app.im.IMManager
import app.startup.ActivityTracker
import app.startup.AzerothInitTask
import app.startup.CameraConfigTask
import app.startup.CameraInitTask
import app.startup.KwaiLogInitializer
import app.startup.PlatformInitializer
import app.startup.StorageInitializer
import app.startup.CommentNetInitializer
import app.startup.ForegroundObserverInitializer
import app.startup.MainAppInitializer
import app.startup.MmkvInitTask
import app.startup.PassportInitTask
import app.startup.PatchInitTask
import app.startup.PerfMonitorInitializer
import app.startup.PushInitTask
import app.startup.PushHintInitializer
import app.startup.ServiceInitializer
import app.startup.StatsInitTask
import app.startup.UserInitializer
import app.task.TaskQueue
import com.kwai.sdk.switchconfig.SwitchConfigManager

/**
 * The app-wide singleton: holds the Application and runs the start-up tasks of app/startup in order.
 */
class MainAppLike(private val application: Application) {

    fun onCreate() {
        // This comes first so that the companion getters work for everything that runs later in
        // this method.
        app = application
        // Stands in for ARouter's auto-register plugin, which would run inside ARouter.init.
        com.alibaba.android.arouter.core.RouteRegister.register()
        // The addTask calls fix the order in which tasks enter the queue, and runAll is called on
        // that queue. Moving a line changes what has been set up before a later task starts. For
        // example, the MMKV tasks come before the storage and platform initializers.
        TaskQueue.create(application).apply {
            addTask(LoggerInitTask())
            addTask(KwaiLogInitializer())
            addTask(LogModeInitializer())
            addTask(MmkvInitTask())
            addTask(MmkvMigrationInitializer())
            addTask(StorageInitializer())
            addTask(PlatformInitializer())
            addTask(AzerothInitTask())
            addTask(KSecurityInitTask())
            addTask(AnalyticsInitTask())
            addTask(CoreSdkInitTask())
            addTask(LibraryInitTask())
            addTask(PluginInitTask())
            addTask(CameraInitTask())
            addTask(CameraConfigTask())
            addTask(BenchmarkInitTask())
            addTask(VodPlayerInitializer())
            addTask(AlbumInitTask())
            addTask(ServiceInitializer())
            addTask(ActivityTracker())
            addTask(ActivityLifecycleInitTask())
            addTask(StatsInitTask())
            addTask(PassportInitTask())
            addTask(AnalyticsInitializer())
            addTask(UserInitializer())
            addTask(MainAppInitializer())
            addTask(PerfMonitorInitializer())
            addTask(CommentNetInitializer())
            addTask(InteractInitTask())
            addTask(RelationInitTask())
            addTask(NotifyInitTask())
            addTask(PushInitTask())
            addTask(PushHintInitializer())
            addTask(ForegroundObserverInitializer())
            addTask(PatchInitTask())
            addTask(FlutterInitTask())
        }.runAll()
        // This runs only after runAll has returned.
        IMManager.init(application)
        SignalRegistrar.registerSignalListeners()
    }

    /** The user the switch config is read for; set on each login state change. */
    class UserStore {
        /**
         * A null id is passed on to b as an empty string.
         */
        fun setUserId(userId: String?) = switchConfig().b(userId ?: "")
    }

    companion object {
        /**
         * The JvmName annotations give Java callers a getter and setter both named appValue.
         * Reading the field before it is assigned throws UninitializedPropertyAccessException.
         */
        @get:JvmName("appValue") @set:JvmName("appValue") lateinit var app: Application

        val userStore = UserStore()

        /**
         * These three properties return the same Application object, typed as Context or
         * Application.
         */
        val appContext: Context @JvmName("appContextValue") get() = app
        val context: Context @JvmName("contextValue") get() = app
        val instance: Application @JvmName("instanceValue") get() = app
        /**
         * The switch config is read from SwitchConfigManager.instance on every access; it is not
         * stored here.
         */
        val configManager: SwitchConfigManager @JvmName("configManagerValue") get() = SwitchConfigManager.instance

        @JvmStatic fun getApp(): Application = app
        @JvmStatic fun getApplication(): Application = app
        @JvmStatic fun application(): Application = app
        @JvmStatic fun get(): Application = app
        @JvmStatic fun create(): Application = app
        @JvmStatic fun instance(): Application = app
        @JvmStatic fun getInstance(): Application = app
        @JvmStatic fun context(): Context = app
        @JvmStatic fun getContext(): Context = app
        @JvmStatic fun appContext(): Context = app
        @JvmStatic fun getAppContext(): Context = app

        /**
         * All of these aliases return the same SwitchConfigManager.instance.
         */
        @JvmStatic fun switchConfig(): SwitchConfigManager = SwitchConfigManager.instance
        @JvmStatic fun getSwitchConfig(): SwitchConfigManager = SwitchConfigManager.instance
        @JvmStatic fun getConfigManager(): SwitchConfigManager = SwitchConfigManager.instance
        @JvmStatic fun appConfig(): SwitchConfigManager = SwitchConfigManager.instance
        @JvmStatic fun getConfig(): SwitchConfigManager = SwitchConfigManager.instance

        /**
         * Despite its name, this returns the switch config manager.
         */
        @JvmStatic fun getPreferences(): SwitchConfigManager = SwitchConfigManager.instance

        /**
         * Compares the current process name with the package name, which is true only in the
         * default process. The static Application.getProcessName needs API 28.
         */
        @JvmStatic fun isMainProcess(): Boolean = getProcessName() == app.packageName
    }
}
