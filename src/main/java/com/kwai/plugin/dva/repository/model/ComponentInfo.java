/*
 * Flattens an Android PackageInfo into this library's component model. It reads the Application
 * class name, then turns each activity, service, provider and receiver entry into the matching
 * immutable info type. Every process name passes through HashUtils.normalizeProcess. A null
 * PackageInfo gives null, and any component array that is null or empty leaves its list empty.
 */
package com.kwai.plugin.dva.repository.model;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

import com.kwai.plugin.dva.util.HashUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ComponentInfo {
    public List<ActivityInfo> activities = new ArrayList<>();
    public List<ServiceInfo> services = new ArrayList<>();
    public List<BroadcastReceiverInfo> broadcasts = new ArrayList<>();
    public List<ContentProviderInfo> contentProviders = new ArrayList<>();
    public String application;

    public static ComponentInfo createFromPackageInfo(PackageInfo packageInfo) {
        if (packageInfo == null) {
            // Callers must handle a null result as well as empty lists.
            return null;
        }
        ComponentInfo componentInfo = new ComponentInfo();
        // ApplicationInfo.className is null when the package declares no Application subclass.
        componentInfo.application = packageInfo.applicationInfo.className;
        android.content.pm.ActivityInfo[] activityInfos = packageInfo.activities;
        // PackageManager fills these arrays only when the matching GET_* flags were requested, so
        // a null array just yields no entries.
        if (activityInfos != null && activityInfos.length > 0) {
            for (android.content.pm.ActivityInfo ai : activityInfos) {
                ActivityInfo activityInfo = new ActivityInfo(ai.name, ai.theme, HashUtils.normalizeProcess(ai.processName));
                componentInfo.activities.add(activityInfo);
            }
        }
        android.content.pm.ServiceInfo[] serviceInfos = packageInfo.services;
        if (serviceInfos != null && serviceInfos.length > 0) {
            for (android.content.pm.ServiceInfo si : serviceInfos) {
                ServiceInfo serviceInfo = new ServiceInfo(si.name, HashUtils.normalizeProcess(si.processName));
                componentInfo.services.add(serviceInfo);
            }
        }
        ProviderInfo[] providerInfos = packageInfo.providers;
        if (providerInfos != null && providerInfos.length > 0) {
            for (ProviderInfo pi : providerInfos) {
                ContentProviderInfo providerInfo = new ContentProviderInfo(pi.name, pi.authority
                        , HashUtils.normalizeProcess(pi.processName), pi.multiprocess);
                componentInfo.contentProviders.add(providerInfo);
            }
        }
        android.content.pm.ActivityInfo[] receiverInfos = packageInfo.receivers;
        if (receiverInfos != null && receiverInfos.length > 0) {
            for (android.content.pm.ActivityInfo ri : receiverInfos) {
                // PackageInfo receiver entries carry no intent filters, so each receiver starts
                // with an empty, growable action list.
                BroadcastReceiverInfo receiverInfo = new BroadcastReceiverInfo(
                        ri.name
                        , HashUtils.normalizeProcess(ri.processName)
                        , new LinkedList<String>());
                componentInfo.broadcasts.add(receiverInfo);
            }
        }
        return componentInfo;
    }

}
