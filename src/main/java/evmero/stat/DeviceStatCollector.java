/*
 * Builds a device stat event covering screen, battery, memory, CPU, volume, brightness, storage,
 * identifiers, notification and permission state. Battery values come from BatteryReceiver:
 * registerReceiver2 attaches it, and on the broadcast it unregisters, writes the three volatile
 * battery fields and runs buildDeviceStatEvent on executor to report the result. All other values
 * are read afresh on each build.
 */
package evmero.stat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.skywalker.utils.PhoneUtils;
import com.kwai.middleware.skywalker.utils.SystemUtils;
import com.kwai.middleware.skywalker.utils.TextUtils;

import c.i.a.q_2;
import e.i.a.a.f_2;
import evmero.EvmeroService;
import evmero.util.NamedThreadFactory;
import evmero.config.EvmeroConfig;

import java.io.File;
import java.util.concurrent.Executor;

public class DeviceStatCollector {

  public final Context context;
  public final EvmeroConfig config;

  /**
   * BatteryReceiver runs its event building and reporting on this executor rather than inside
   * onReceive.
   */
  public final Executor executor =
      f_2.a(new NamedThreadFactory("device-stat-collector"), "\u200bcom.kwai.kanas.h.b");

  /**
   * Written by BatteryReceiver and read by buildDeviceStatEvent on executor, hence volatile; they
   * stay 0 and false until the first broadcast.
   */
  public volatile int batteryTemperature;
  public volatile int batteryLevel;
  public volatile boolean charging;

  public BroadcastReceiver batteryReceiver;

  public DeviceStatCollector(final Context context, final EvmeroConfig config) {
    batteryReceiver = new BatteryReceiver(this);
    this.context = context;
    this.config = config;
  }


  /**
   * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally delivers the current
   * state at once; because the receiver unregisters on receipt, each call yields one reading.
   */
  public void registerReceiver2() {
    context.getApplicationContext().registerReceiver(batteryReceiver,
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  public final void unregisterReceiver2() {
    context.getApplicationContext().unregisterReceiver(batteryReceiver);
  }

  public final ClientStat.DeviceStatEvent buildDeviceStatEvent() {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    ClientStat.DeviceStatEvent event = new ClientStat.DeviceStatEvent();
    event.osVersion = String.valueOf(Build.VERSION.SDK_INT);
    event.model = Build.MODEL;
    event.densityDpi = metrics.densityDpi;
    // Tablets report the full display size from WindowManager, using real metrics on API 17 and
    // up; if the service is missing, both sizes stay 0. Other devices use the resource metrics.
    if (config.isTablet()) {
      WindowManager vm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics dm = new DisplayMetrics();
      if (vm != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          vm.getDefaultDisplay().getRealMetrics(dm);
        } else {
          vm.getDefaultDisplay().getMetrics(dm);
        }
      }
      event.screenWidth = dm.widthPixels;
      event.screenHeight = dm.heightPixels;
    } else {
      event.screenWidth = metrics.widthPixels;
      event.screenHeight = metrics.heightPixels;
    }

    // Battery
    event.battery = batteryLevel;
    event.batteryTemperature = batteryTemperature;
    event.charging = charging;

    event.shumengId = "";
    event.umengId = "";

    event.androidId = SystemUtils.getAndroidId(context);

    // Memory and CPU
    long totalMemory = SystemUtils.getTotalMemoryBytes(context);
    long availableMemory = SystemUtils.getAvailableMemBytes(context);
    // Shifting right by 20 turns bytes into MiB, e.g. 4294967296 bytes gives 4096.
    event.memory = (int)(totalMemory >> 20);
    // Percent used: 4096 MiB total with 1024 MiB free gives 100 − 25 = 75; a total of 0 gives 0
    // instead of dividing by zero.
    double memUsage = totalMemory != 0L ? 100F - ((1F * availableMemory / totalMemory) * 100F) : 0;
    event.cpuCores = SystemUtils.getCpuCoreCount();
    event.memoryUsage = memUsage;
    event.cpuUsage = SystemUtils.readAdjustedCpuUsage();

    // Volumes
    event.volume = SystemUtils.getCurrentVolume(context) * 100.0F;

    // 屏幕亮度
    event.brightness = SystemUtils.getScreenBrightness(context) * 100 / 255.0F;

    // 耳机模式
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    event.usingEarphone = audioManager != null && audioManager.isWiredHeadsetOn();

    // ROM
    event.diskAll = (int)(SystemUtils.getRomTotalSpace() >> 20);
    // Free space, like total space, is stored in MiB.
    event.diskFree = (int)(SystemUtils.getRomAvailableSpace() >> 20);

    // APP
    long appDiskUsed = 0;
    // App storage adds the parent of the files directory and the parent of the external cache
    // directory; if either lookup throws, the error is logged and the sum so far is kept.
    try {
      appDiskUsed += SystemUtils.getDirectoryTotalSpace(context.getFilesDir().getParentFile());
      File cacheDir = context.getExternalCacheDir();
      if (cacheDir != null) {
        appDiskUsed += SystemUtils.getDirectoryTotalSpace(cacheDir.getParentFile());
      }
    } catch (Exception e) {
      EvmeroService.getInstance().getConfig().getLogger().logException(e);
    }
    // Directories from config are summed outside the try, so they still count when the lookups
    // above fail.
    for (File file : config.getDataDirs()) {
      long size = SystemUtils.getDirectoryTotalSpace(file);
      appDiskUsed += size;
    }
    event.appDiskUsed = (int)(appDiskUsed >> 20);

    event.imsi = PhoneUtils.getImsi(context);
    event.imei = PhoneUtils.getImei(context);
    event.imeis = PhoneUtils.getDeviceIds(context).toArray(new String[0]);

    event.oaid = TextUtils.emptyIfNull(EvmeroService.getInstance().getConfig().getOaidSupplier().get());

    ClientStat.NotificationSettingPackage notificationSettingPackage =
        new ClientStat.NotificationSettingPackage();
    // Coded 0 below API 19, 3 when q_2 reports enabled and 2 otherwise, including when that check
    // throws.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      notificationSettingPackage.notificationCenterSetting = 0;
    } else {
      q_2 notificationManagerCompat = q_2.a(context);
      boolean enabled = false;
      try {
        enabled = notificationManagerCompat.a();
      } catch (final Exception e) {
        e.printStackTrace();
      }
      if (enabled) {
        notificationSettingPackage.notificationCenterSetting = 3;
      } else {
        notificationSettingPackage.notificationCenterSetting = 2;
      }
    }
    event.notificationSetting = notificationSettingPackage;

    // ClientStat.SwitchAuthorizationStatusPackage
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Filled only on API 23 and up, each entry coded 3 when granted and 2 when not.
      event.permissionAuthorizationStatus =
          new ClientStat.SwitchAuthorizationStatusPackage[]{
              createAuthorizationStatus("camera",
                  hasPermission(Manifest.permission.CAMERA)),
              createAuthorizationStatus("contacts",
                  hasPermission(Manifest.permission.READ_CONTACTS)),
              createAuthorizationStatus("location",
                  hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)),
              createAuthorizationStatus("microphone",
                  hasPermission(Manifest.permission.RECORD_AUDIO)),
              createAuthorizationStatus("phone", hasPermission(Manifest.permission.READ_PHONE_STATE)),
              createAuthorizationStatus("storage",
                  hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))};
    }

    boolean agreePrivacy = Azeroth2.INSTANCE.getParamExtractor().agreePrivacy();
    // Read only after privacy agreement with ACCESS_WIFI_STATE granted; since hasPermission is
    // false below API 23, the MAC is never read there.
    if (agreePrivacy && hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
      event.mac = TextUtils.emptyIfNull(SystemUtils.getMacAddress(context));
    }

    return event;
  }

  public final ClientStat.SwitchAuthorizationStatusPackage createAuthorizationStatus(
      String name, boolean authed) {
    ClientStat.SwitchAuthorizationStatusPackage event =
        new ClientStat.SwitchAuthorizationStatusPackage();
    event.name = name;
    event.status = authed ? 3 : 2;
    return event;
  }

  public final boolean hasPermission(String permission) {
    // Below API 23 this is false without calling checkSelfPermission.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
