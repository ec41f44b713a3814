/*
 * Reports camera statistics to the Azeroth logger as realtime "vp_stat_event" custom protobuf
 * events tagged with sdkName "kscamerakit". reportDaenerysStats and reportRecordingStats each
 * build a JSON object with a "qos" string and a "deviceInfo" string, then hand it to sendLog with
 * their own action name, VP_RECORD or VP_RECORDINGSTATS. sendLog fills a VpStatEvent with that
 * payload, the session id, and the current and referring page taken from the Azeroth logger.
 */
package com.kwai.video.kscamerakit;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.event.custom.nano.VpStatEventProto;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.CustomProtoEvent;
import com.kwai.middleware.azeroth.logger.UrlPackage;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

import com.google.gson.JsonObject;

public class KSCameraKitLogReporter {
    // Maps an Azeroth page type name to the ClientEvent page type value.
    static public int convertPageType(String pageType) {
        // Any other name, including "UNKNOWN_PAGE_TYPE", maps to 0. For example "H5" gives 2 and
        // "MINA" gives 3.
        switch(pageType) {
            case "NATIVE":
                return 1;
            case "H5":
                return 2;
            case "MINA":
                return 3;
            case "UNKNOWN_PAGE_TYPE":
                return 0;
            default:
                return 0;
        }
    }

    static public void sendLog(String elementAction, String sessionId, String contentPackage) {
        VpStatEventProto.VpStatEvent vpStatEvent = new VpStatEventProto.VpStatEvent();
        vpStatEvent.elementAction = elementAction;
        vpStatEvent.sessionId = sessionId;
        vpStatEvent.contentPackage = contentPackage;

        UrlPackage page = Azeroth.get().getLogger().buildUrlPackage(null);
        // Both url packages are always set, even when Azeroth returns no page, so the event
        // carries an empty package rather than a missing field.
        vpStatEvent.urlPackage = new ClientEvent.UrlPackage();
        if (page != null) {
            vpStatEvent.urlPackage.identity = page.identity();
            vpStatEvent.urlPackage.page = page.page();
            vpStatEvent.urlPackage.pageType = convertPageType(page.pageType());
            vpStatEvent.urlPackage.params = page.params();
        }
        UrlPackage page2 = Azeroth.get().getLogger().buildReferUrlPackage(null);
        vpStatEvent.referUrlPackage = new ClientEvent.UrlPackage();
        if (page2 != null) {
            vpStatEvent.referUrlPackage.identity = page2.identity();
            vpStatEvent.referUrlPackage.page = page2.page();
            // For the refer page only identity, page and params are copied; pageType keeps the
            // message default.
            vpStatEvent.referUrlPackage.params = page2.params();
        }

        Azeroth.get().getLogger().addCustomProtoEvent(CustomProtoEvent.builder()
                .type("vp_stat_event")
                .payload(MessageNano.toByteArray(vpStatEvent))
                .commonParams(CommonParams.builder().realtime(true).sdkName("kscamerakit").build())
                .build());
    }

    static public String getDeviceInfo() {
        // Collects screen, RAM, CPU, storage, SoC and board values from DeviceInfo into one flat
        // JSON object and returns it serialised.
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("screenWidth", DeviceInfo.getScreenWidth(null));
        jsonParams.addProperty("screenHeight", DeviceInfo.getScreenHeight(null));
        jsonParams.addProperty("memoryTotalSize", DeviceInfo.getRamTotalSize());
        jsonParams.addProperty("memoryAvailableSize", DeviceInfo.getRamAvailableSize(null));
        jsonParams.addProperty("cpuCoreCount", DeviceInfo.getCpuCoreCount());
        jsonParams.addProperty("cpuMaxFrequency", DeviceInfo.getCpuMaxFreq());
        jsonParams.addProperty("romTotalSize", DeviceInfo.getRomTotalSpace());
        jsonParams.addProperty("romAvailableSize", DeviceInfo.getRomAvailableSpace());
        jsonParams.addProperty("socName", DeviceInfo.getSocName(null));
        jsonParams.addProperty("boardPlatform", DeviceInfo.getBoardPlatform());
        return jsonParams.toString();
    }

    static public void reportDaenerysStats(String jsonString, String sessionId) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("qos", jsonString);
        // deviceInfo is added as a string property, so its JSON is escaped inside the outer
        // object, giving for example {"qos":"…","deviceInfo":"{\"screenWidth\":1080,…}"}.
        jsonParams.addProperty("deviceInfo", getDeviceInfo());
        sendLog("VP_RECORD", sessionId, jsonParams.toString());
    }

    static public void reportRecordingStats(RecordingStats stats, String sessionId) {
        JsonObject jsonParams = new JsonObject();
        // The qos value here is RecordingStats.toString() rather than a JSON string from the
        // pipeline.
        jsonParams.addProperty("qos", stats.toString());
        jsonParams.addProperty("deviceInfo", getDeviceInfo());
        sendLog("VP_RECORDINGSTATS", sessionId, jsonParams.toString());
    }

}
