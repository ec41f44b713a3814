/*
 * Coordinates the push SDK as one process-wide singleton. init(config) must run first: it stores
 * the config, picks a logger, checks the config in debug builds, runs calls queued before init and
 * hooks lifecycle callbacks; onApplicationCreate then starts PushSdkService in the main process,
 * creates the notification channel and initializes every registered PushInitializer whose channel
 * the config enables. Token registration passes a listener veto, config gates, an empty-token
 * check and a time/token throttle before calling PushApiService, and on success saves the token
 * and time to PushPreferenceHelper, which later drives registerAllPushToken. Clicked pushes are
 * decoded into PushMessageData through a Gson tuned to the config's data class, then logged,
 * passed to the listener and reported.
 */
package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.async.Async;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.velbeno.gifshow.push.api.PushApiService;
import com.velbeno.gifshow.push.api.PushClickListener;
import com.velbeno.gifshow.push.api.PushInitConfig;
import com.velbeno.gifshow.push.api.PushInitializer;
import com.velbeno.gifshow.push.api.PushLogger;
import com.velbeno.gifshow.push.api.PushProcessListener;
import com.velbeno.gifshow.push.api.PushRegisterListener;
import com.velbeno.gifshow.push.api.PushServiceLifecycleCallback;
import com.velbeno.gifshow.push.badge.KwaiHomeBadger;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushMessageDataDeserializer;
import com.velbeno.gifshow.push.model.PushRegisterResponse;
import com.velbeno.gifshow.push.network.AzerothPushApiService;
import com.velbeno.gifshow.push.utils.PushUtils;

import com.google.gson.GsonBuilder;
import com.zensarel.hlg.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KwaiPushManager {
    /**
     * Static, keyed by channel and filled by putInitializer; every loop over it skips channels the
     * config does not needInit and null initializers. HashMap gives no defined iteration order, so
     * initializers are not called in insertion order.
     */
    public static final Map<PushChannel, PushInitializer> mPushInitializerMap = new HashMap<>(16);

    /**
     * Set at the start of init(); while it is false onApplicationCreate throws and
     * registerAllPushToken queues itself instead of running.
     */
    public boolean mIsInit;

    public PushInitConfig mInitConfig;

    public PushLogger mLogger;

    /**
     * Filled only on API 26+ when a NotificationManager is available, so it stays null on older
     * devices.
     */
    public NotificationChannel mDefaultNotifyChannel;

    public PushApiService mApiService;

    /**
     * Starts true; the public register() passes it to enableReceiveNotifyMsgBkg from an Async
     * task, and volatile makes writes from other threads visible there.
     */
    public volatile boolean mIsInBackground = true;

    /**
     * Built lazily by getGson() with a deserializer registered for the config's data class.
     */
    public Gson mGson;

    /**
     * Runnables queued before init(); init runs them in insertion order after checkParams.
     */
    public List<Runnable> mSubjectsOnInit = new LinkedList<>();

    /**
     * Holder idiom: the JVM creates sInstance once, when getInstance() first touches this class.
     */
    private static class KwaiPushManagerHolder {
        public static final KwaiPushManager sInstance = new KwaiPushManager();

        public KwaiPushManagerHolder() {
        }
    }

    public PushPreferenceHelper getPreferenceHelper() {
        return PushPreferenceHelper.get(getContext());
    }

    public static KwaiPushManager getInstance() {
        return KwaiPushManagerHolder.sInstance;
    }

    public boolean isDebug() {
        return Azeroth.get().isDebugMode();
    }

    private KwaiPushManager() {

    }

    /**
     * Does nothing below API 26. The channel uses a fixed id, the app name as label and high
     * importance with lights, vibration and badge enabled; the field is set only after the manager
     * accepts the channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default_push_sdk_notify_channel",
                    getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);

            NotificationManager notificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                mDefaultNotifyChannel = channel;
            }
        }
    }

    private Context getContext() {
        return Azeroth.get().getContext();
    }

    /**
     * Runs only in debug mode. It reads the type argument of PushProcessListener from the listener
     * class's directly declared interfaces; if none is a concrete Class, cls stays Object.
     * Example: a listener declared as implementing PushProcessListener<MyData> passes only when
     * getPushMsgDataClass() is MyData, while a lambda or a subclass of an implementing class
     * yields Object and throws unless the data class is Object. Both notification icon resources
     * must also resolve to non-zero ids.
     */
    private void checkParams() {
        if (!isDebug()) {
            return;
        }

        // 验证PushInitConfig.getPushMsgDataClass() 与 getPushProcessListener()泛型是否一致
        Class cls = Object.class;
        Type[] ts = mInitConfig.getPushProcessListener().getClass().getGenericInterfaces();
        if (ts != null && ts.length > 0) {
            for (Type t : ts) {
                if (t instanceof ParameterizedType && PushProcessListener.class.equals(
                        ((ParameterizedType) t).getRawType())) {
                    Type[] actualTypeArguments = ((ParameterizedType) t).getActualTypeArguments();
                    if (actualTypeArguments.length > 0 && actualTypeArguments[0] instanceof Class) {
                        cls = (Class) actualTypeArguments[0];
                    }
                }
            }
        }

        if (!mInitConfig.getPushMsgDataClass().equals(cls)) {
            throw new IllegalStateException("PushInitConfig的getPushMsgDataClass() " + mInitConfig
                    .getPushMsgDataClass() + " 和 getPushProcessListener()泛型的类型 " + cls + " 请保持一致!");
        }

        if (PushUtils.getNotifyIconResID(getContext(), "notification_icon_small") == 0
                || PushUtils.getNotifyIconResID(getContext(), "notification_icon_large") == 0) {
            throw new IllegalArgumentException(
                    "You must add icon for notification_icon_small and notification_icon_large");
        }
    }

    /**
     * Replaces any initializer already stored for the same channel; returns this so calls can be
     * chained before init.
     */
    public KwaiPushManager putInitializer(PushChannel pushChannel, PushInitializer pushInitializer) {
        mPushInitializerMap.put(pushChannel, pushInitializer);
        return this;
    }

    public PushServiceLifecycleCallback getPushServiceLifecycleCallback() {
        return mInitConfig.getPushServiceLifecycleCallback();
    }

    public Context getPushContext(PushChannel pushChannel) {
        return mInitConfig.getPushInitContext(pushChannel);
    }

    public int getMaxPushMessageRecordSize() {
        return mInitConfig.getMaxPushMessageRecordSize();
    }

    /**
     * Cancels this app's system notifications first, then lets each enabled channel initializer
     * clear its own.
     */
    public void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        for (Map.Entry<PushChannel, PushInitializer> mapItem : mPushInitializerMap.entrySet()) {
            if (mInitConfig.needInit(mapItem.getKey())) {
                PushInitializer pushInitializer = mapItem.getValue();
                if (pushInitializer != null) {
                    pushInitializer.clearAllNotification(context);
                }
            }
        }
    }

    /**
     * 在applicationOnCreate中调用
     */
    public void onApplicationCreate(Application application) {
        // init() must have run, since the loop below and reportStatus read mInitConfig.
        if (!mIsInit) {
            throw new IllegalStateException("must invoke init() before");
        }

        // The service is started only from the main process; other processes still create the
        // channel and initialize channels.
        if (PushUtils.isInMainProcess(application)) {
            startPushService(application);
        }

        // 创建NotificationChannel
        createNotificationChannel();

        for (Map.Entry<PushChannel, PushInitializer> mapItem : mPushInitializerMap.entrySet()) {
            if (mInitConfig.needInit(mapItem.getKey())) {
                PushInitializer pushInitializer = mapItem.getValue();
                if (pushInitializer != null) {
                    // Each initializer gets the context the config supplies for its channel rather
                    // than the Application passed in.
                    pushInitializer.init(mInitConfig.getPushInitContext(mapItem.getKey()));
                }
            }
        }

        // Each badge count applied by KwaiHomeBadger is reported to the server with the device id.
        KwaiHomeBadger.setOnApplyBadgeCount(
                badgeCount -> getApiService().reportBadge(
                        Azeroth.get().getCommonParams().getDeviceId(), badgeCount));

        reportStatus();
    }

    /**
     * 建议在HomeActivity的onCreate中调用
     */
    public void onHomeActivityCreate(Activity activity) {
        for (Map.Entry<PushChannel, PushInitializer> mapItem : mPushInitializerMap.entrySet()) {
            if (mInitConfig.needInit(mapItem.getKey())) {
                PushInitializer pushInitializer = mapItem.getValue();
                if (pushInitializer != null) {
                    pushInitializer.onHomeActivityCreated(activity);
                }
            }
        }
    }

    /**
     * 建议在HomeActivity的onDestroy中调用
     */
    public void onHomeActivityDestroy(Activity activity) {
        for (Map.Entry<PushChannel, PushInitializer> mapItem : mPushInitializerMap.entrySet()) {
            if (mInitConfig.needInit(mapItem.getKey())) {
                PushInitializer pushInitializer = mapItem.getValue();
                if (pushInitializer != null) {
                    pushInitializer.onHomeActivityDestroyed(activity);
                }
            }
        }
    }

    /**
     * 处理推送消息点击跳转
     */
    public void onPushClicked(Intent intent, PushClickListener listener) {
        // A serializable PUSH_MSG_DATA extra wins; only when it is absent is PUSH_MSG_DATA_JSON
        // parsed. The click is dropped when no data results or when provider or message_id is
        // empty, and any exception while reading extras also ends it silently.
        if (intent == null) {
            return;
        }

        PushMessageData data;
        String providerName;
        try {
            data = (PushMessageData) intent.getSerializableExtra("PUSH_MSG_DATA");
            if (data == null) {
                String json = intent.getStringExtra("PUSH_MSG_DATA_JSON");
                data = parsePushMsgData(json);
            }
            if (data == null) {
                return;
            }
            String messageId = intent.getStringExtra("message_id");
            providerName = intent.getStringExtra("provider");
            if (TextUtils.isEmpty(providerName)) {
                return;
            }
            if (TextUtils.isEmpty(messageId)) {
                return;
            }
        } catch (Exception e) {
            isDebug();
            return;
        }
        // An unrecognized provider string maps to UNKNOWN and the click is still logged, passed on
        // and reported.
        PushChannel pushChannel = PushChannel.parsePushChannel(providerName);
        isDebug();
        getLogger().onClickPush(pushChannel, data, intent);
        if (listener != null) {
            listener.onPushClick(pushChannel, data);
        }
        // getInstance() is this same singleton, so the click report goes through the shared lazily
        // created API service.
        getInstance().getApiService().reportPushClick(pushChannel, data);
    }

    @NonNull
    public PushInitConfig getPushConfig() {
        return mInitConfig;
    }

    /**
     * A provider with no saved token counts as changed, because token.equals(null) is false.
     */
    private boolean isProviderTokenChanged(String providerName, @NonNull String token) {
        Map<String, String> providerTokenMap = getPreferenceHelper().getPushRegisterProviderTokens();
        String lastToken = providerTokenMap.get(providerName);
        return !token.equals(lastToken);
    }

    private void saveProviderTokens(String providerName, @NonNull String token) {
        Map<String, String> providerTokenMap = getPreferenceHelper().getPushRegisterProviderTokens();
        providerTokenMap.put(providerName, token);
        getPreferenceHelper().setPushRegisterProviderTokens(providerTokenMap);
    }

    /**
     * Registration is due when none is recorded or strictly more than the interval has passed;
     * with an interval of 3600000 ms, a registration 3599999 ms ago is not due.
     */
    private boolean isNecessaryRegisterPush(PushChannel pushChannel) {
        Map<String, Long> lastPushRegisterTime = getPreferenceHelper().getLastPushRegisterTime();
        Long time = lastPushRegisterTime.get(pushChannel.mName);
        return (time == null)
                || ((System.currentTimeMillis() - time) > getPreferenceHelper().getPushRegisterInterval());
    }

    /**
     * Reads the whole map, updates one entry and writes it back, so the other providers' times are
     * kept.
     */
    private void saveLastPushRegisterTimes(String providerName, @NonNull Long time) {
        Map<String, Long> lastPushRegisterTime = getPreferenceHelper().getLastPushRegisterTime();
        lastPushRegisterTime.put(providerName, time);
        getPreferenceHelper().setLastPushRegisterTime(lastPushRegisterTime);
    }

    /**
     * Works only when disableShowNotifyOnForeground(true) returns true. Each enabled initializer
     * is called separately, and a throwable from one is logged without stopping the rest.
     */
    public void enableReceiveNotifyMsgBkg(boolean disturb) {
        if (!mInitConfig.disableShowNotifyOnForeground(true)) {
            return;
        }

        isDebug();

        for (Map.Entry<PushChannel, PushInitializer> mapItem : mPushInitializerMap.entrySet()) {
            PushChannel pushChannel = mapItem.getKey();
            if (mInitConfig.needInit(pushChannel)) {
                PushInitializer pushInitializer = mapItem.getValue();
                if (pushInitializer != null) {
                    try {
                        pushInitializer.enableShowPayloadPushNotify(disturb);
                    } catch (Throwable throwable) {
                        isDebug();
                        getLogger().onEnableNotifyMsgFailed(pushChannel, disturb, throwable);
                    }
                }
            }
        }
    }

    /**
     * On API 26+ with a target of 26 or higher, the service is started by binding with
     * BIND_AUTO_CREATE and unbinding once connected, since startService from the background can be
     * refused there. Any exception is passed to the logger under UNKNOWN instead of propagating.
     */
    public void startPushService(Context context) {
        Intent intent = new Intent(context, PushSdkService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SystemUtils
                    .targetApiAbove(context, Build.VERSION_CODES.O)) {
                final Context appContext = context.getApplicationContext();
                appContext.bindService(intent, new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        appContext.unbindService(this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            getLogger().logThrowable(PushChannel.UNKNOWN, new Exception("startPushService Failed", e));
        }
    }

    /**
     * Returns null when no token has been saved for the channel's name.
     */
    public String getProviderToken(PushChannel pushChannel) {
        return getProviderMap().get(pushChannel.mName);
    }

    /**
     * Never null: a missing preference map becomes an empty immutable map.
     */
    @NonNull
    public Map<String, String> getProviderMap() {
        Map<String, String> providerMap = getPreferenceHelper().getPushRegisterProviderTokens();
        if (providerMap == null) {
            return Collections.emptyMap();
        }
        return providerMap;
    }

    /**
     * 注册所有已经获取到的pushToken
     */
    public void registerAllPushToken() {
        // Before init, the call is queued and replayed by init().
        if (!mIsInit) {
            mSubjectsOnInit.add(this::registerAllPushToken);
            return;
        }

        // Re-registers every saved token off the calling thread with isForce true, so the throttle
        // and needRegisterToken are skipped.
        Async.execute(() -> {
            for (Map.Entry<String, String> item : getProviderMap().entrySet()) {
                register(PushChannel.parsePushChannel(item.getKey()), item.getValue(), true);
            }
        });
    }

    /**
     * Non-forced registration on a background task; afterwards payload notification display is
     * toggled using the current background flag.
     */
    public void register(@NonNull PushChannel pushChannel, String pushToken) {
        Async.execute(() -> {
            register(pushChannel, pushToken, false);
            if (mInitConfig.disableShowNotifyOnForeground(true)) {
                enableReceiveNotifyMsgBkg(mIsInBackground);
            }
        });
    }

    /**
     * @param isForce 强制注册，跳过needRegisterToken和重复注册检查
     */
    private void register(@NonNull PushChannel pushChannel, String pushToken, boolean isForce) {
        // Gates run in order: a listener returning true from onRegister takes over; a channel not
        // needInit, or one not needRegisterToken when not forced, is cancelled; an empty token is
        // cancelled; finally a non-forced repeat is skipped. Only then does the network call
        // happen.
        isDebug();

        PushRegisterListener pushRegisterListener = mInitConfig.getPushRegisterListener();
        if ((pushRegisterListener != null) && pushRegisterListener.onRegister(pushChannel, pushToken, isForce)) {
            return;
        }

        if (!mInitConfig.needInit(pushChannel)
                || (!isForce && !mInitConfig.needRegisterToken(pushChannel))) {
            if (pushRegisterListener != null) {
                pushRegisterListener.onFailure(pushChannel, pushToken, "needInit: " + mInitConfig.needInit(pushChannel)
                        + " , needRegisterToken: " + mInitConfig.needRegisterToken(pushChannel));
            }
            if (isDebug()) {
                String cancelReason = pushChannel.mName + " token: " + pushToken
                        + " , needInit: " + mInitConfig.needInit(pushChannel)
                        + " , needRegisterToken: " + mInitConfig.needRegisterToken(pushChannel);
                getLogger().onTokenRegisterCancel(pushChannel, cancelReason);
            }
            return;
        }

        if ((pushChannel == null) || TextUtils.isEmpty(pushToken)) {
            if (pushRegisterListener != null) {
                pushRegisterListener.onFailure(pushChannel, pushToken, "provider token is null");
            }
            if (isDebug()) {
                String cancelReason = "KwaiPushManager register pushChannel: " + pushChannel + " , pushToken is null";
                getLogger().onTokenRegisterCancel(pushChannel, cancelReason);
            }
            return;
        }

        // 存在无特殊情况的重复注册
        if (!isForce
                && !isNecessaryRegisterPush(pushChannel)
                && !isProviderTokenChanged(pushChannel.mName, pushToken)) {
            if (isDebug()) {
                String cancelReason = "KwaiPushManager register pushChannel: " + pushChannel + " , pushToken: " + pushToken + " is not need register again";
                getLogger().onTokenRegisterCancel(pushChannel, cancelReason);
            }
            return;
        }

        Callback<PushRegisterResponse> callback = new Callback<PushRegisterResponse>() {
            @Override
            public void onFailure(Throwable e) {
                // The failure reason passed to the listener carries the full stack trace in debug
                // mode and only e.toString() otherwise.
                StringBuilder reason = new StringBuilder("net error");
                reason.append("\n");
                if (isDebug()) {
                    reason.append(Log.getStackTraceString(e));
                } else {
                    reason.append(e.toString());
                }

                onRegisterFail(pushChannel, pushToken, reason.toString());
                getLogger().onTokenRegisterFailed(pushChannel, e);
            }

            @Override
            public void onSuccess(PushRegisterResponse response) {
                onRegisterSuccess(pushChannel, pushToken, response);
                getLogger().onTokenRegisterSuccess(pushChannel, pushToken);
            }
        };

        getApiService().registerPushToken(pushChannel, pushToken, callback);
    }

    /**
     * The token, time and response are saved on a background task, so the listener's onSuccess may
     * run before they reach preferences.
     */
    public void onRegisterSuccess(PushChannel pushChannel, String pushToken, PushRegisterResponse response) {
        Async.execute(() -> {
            saveProviderTokens(pushChannel.mName, pushToken);
            saveLastPushRegisterTimes(pushChannel.mName, System.currentTimeMillis());
            getPreferenceHelper().save(response);
        });

        PushRegisterListener pushRegisterListener = mInitConfig.getPushRegisterListener();
        if (pushRegisterListener != null) {
            pushRegisterListener.onSuccess(pushChannel, pushToken);
        }
    }

    public void onRegisterFail(PushChannel pushChannel, String pushToken, String reason) {
        PushRegisterListener pushRegisterListener = mInitConfig.getPushRegisterListener();
        if (pushRegisterListener != null) {
            pushRegisterListener.onFailure(pushChannel, pushToken, reason);
        }
    }

    public void unRegisterPush() {
        getApiService().unRegisterPush();
    }

    /**
     * Retries channel creation lazily on API 26+ if onApplicationCreate has not made it yet.
     */
    public NotificationChannel getDefaultNotifyChannel() {
        if (mDefaultNotifyChannel == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        return mDefaultNotifyChannel;
    }

    /**
     * Synchronized with setApiService so concurrent first calls create the default
     * AzerothPushApiService only once.
     */
    public synchronized PushApiService getApiService() {
        if (mApiService == null) {
            setApiService(new AzerothPushApiService());
            if (mApiService == null) {
                throw new IllegalStateException("请添加PushApiService的实现");
            }
        }
        return mApiService;
    }

    public synchronized KwaiPushManager setApiService(PushApiService apiService) {
        mApiService = apiService;
        return this;
    }

    /**
     * Runs in the background and only in the main process; it sends the device id, whether
     * notifications are enabled and the last report time, then stores the current time once
     * reportStatus returns.
     */
    private void reportStatus() {
        Async.execute(() -> {
            if (!SystemUtils.isInMainProcess(getContext())) return;
            PushPreferenceHelper prefs = PushPreferenceHelper.get(getContext());
            getApiService().reportStatus(Azeroth.get().getCommonParams().getDeviceId(), NotificationManagerCompat.from(getContext()).areNotificationsEnabled(),
                    prefs.getLastReportStatusMs());
            prefs.setLastReportStatusMs(System.currentTimeMillis());
        });
    }

    /**
     * Order matters: the config and logger must exist before checkParams and before queued
     * runnables, which read mInitConfig. checkParams can throw in debug mode, leaving lifecycle
     * callbacks unregistered.
     */
    public void init(@NonNull PushInitConfig pushConfig) {
        Utils.checkNotNull(pushConfig);

        mIsInit = true;
        mInitConfig = pushConfig;
        mLogger = mInitConfig.createPushLogger();
        if (mLogger == null) {
            mLogger = new DefaultPushLogger();
        }

        PushProcessor.setProcessListener(mInitConfig.getPushProcessListener());

        checkParams();

        for (Runnable runnable : mSubjectsOnInit) {
            runnable.run();
        }

        PushSdkLifecycleCallbacks pushSdkLifecycleCallbacks = new PushSdkLifecycleCallbacks();
        SystemUtils.getApplication(Azeroth.get().getContext())
                .registerActivityLifecycleCallbacks(pushSdkLifecycleCallbacks);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(pushSdkLifecycleCallbacks);
    }

    private Gson getGson() {
        if (mGson == null) {
            // Starts from the shared CommonUtils.GSON settings and adds
            // PushMessageDataDeserializer only for the config's data class.
            GsonBuilder builder = CommonUtils.GSON.newBuilder();
            builder.registerTypeAdapter(mInitConfig.getPushMsgDataClass(), new PushMessageDataDeserializer());
            mGson = builder.create();
        }
        return mGson;
    }

    public String toJsonPushMsgData(PushMessageData data) {
        return getGson().toJson(data);
    }

    @SuppressWarnings("unchecked")
    public <T extends PushMessageData> T parsePushMsgData(String pushMsgDataJson) {
        try {
            return (T) getGson().fromJson(pushMsgDataJson, mInitConfig.getPushMsgDataClass());
        } catch (JsonSyntaxException e) {
            isDebug();
            getLogger().onParsePushMsgFailed(pushMsgDataJson, e);
            return null;
        }
    }

    /**
     * Accepts only intents whose extras contain both push_msg_id and push_back. Every extra is
     * copied into a JSONObject and parsed with the config's data class; missing data or an empty
     * push id, info, title or body is turned into an exception, and any exception is reported
     * through onInitFailed tagged FIREBASE and yields null.
     */
    public PushMessageData parsePushMsgDataFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null || !bundle.containsKey("push_msg_id")
                    || !bundle.containsKey("push_back")) {
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            for (String key : bundle.keySet()) {
                try {
                    // Extras that JSONObject.put rejects are skipped so one bad value does not
                    // discard the rest.
                    jsonObject.put(key, bundle.get(key));
                } catch (JSONException e) {
                }
            }

            PushMessageData pushMessageData = KwaiPushManager.getInstance().parsePushMsgData(jsonObject.toString());

            if (pushMessageData == null
                    || TextUtils.isEmpty(pushMessageData.mPushId)
                    || TextUtils.isEmpty(pushMessageData.mPushInfo)
                    || TextUtils.isEmpty(pushMessageData.mTitle)
                    || TextUtils.isEmpty(pushMessageData.mBody)) {
                throw new IllegalArgumentException("data is null or important parameters is null. json: " + jsonObject
                        .toString());
            }

            return pushMessageData;
        } catch (Exception e) {
            RuntimeException runtimeException = new RuntimeException("parsePushMsgDataFromIntent process message failed", e);

            isDebug();

            getInstance().getLogger().onInitFailed(PushChannel.FIREBASE, runtimeException);

            return null;
        }
    }

    /**
     * Returns the logger chosen in init(), falling back to DefaultPushLogger when the config
     * creates none.
     */
    @NonNull
    public PushLogger getLogger() {
        return mLogger;
    }
}
