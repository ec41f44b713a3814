/*
 * Takes one battery broadcast for DeviceStatCollector. It unregisters itself, copies temperature,
 * level and charging state into the collector's volatile fields, and then, on the collector's
 * executor, builds a device stat event and sends it through EvmeroService.reportStat.
 */
package evmero.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import evmero.EvmeroService;

public class BatteryReceiver extends BroadcastReceiver {
  public final DeviceStatCollector collector;

  public BatteryReceiver(DeviceStatCollector collector) {
    this.collector = collector;
  }

  @Override
  public void onReceive(final Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    // Without extras it returns while still registered and waits for a later broadcast.
    if (extras == null) {
      return;
    }
    collector.unregisterReceiver2();
    collector.batteryTemperature = extras.getInt(BatteryManager.EXTRA_TEMPERATURE, 0);
    collector.batteryLevel = extras.getInt(BatteryManager.EXTRA_LEVEL, 0);
    int status = extras.getInt(BatteryManager.EXTRA_STATUS, -1);
    // A full battery also counts as charging; a missing status gives -1 and counts as not
    // charging.
    collector.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
            || status == BatteryManager.BATTERY_STATUS_FULL;
    collector.executor.execute(this::reportBattery);
  }

  private void reportBattery() {
    ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
    statPackage.deviceStatEvent = collector.buildDeviceStatEvent();
    EvmeroService.getInstance().reportStat(statPackage);
  }
}
